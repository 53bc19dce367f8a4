/*
 * Carries one boolean fixed at construction; there is no setter.
 */
package com.obnotia.model;

public class MessageEvent {

    private boolean isUpdate;

    public MessageEvent(boolean is) {
        this.isUpdate = is;
    }

    public boolean isUpdate() {
        return isUpdate;
    }


}
