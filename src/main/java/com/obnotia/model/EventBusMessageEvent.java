/*
 * Wraps one int code, set only by the constructor and then read-only.
 */
package com.obnotia.model;

public class EventBusMessageEvent {

    private int code;

    public EventBusMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
