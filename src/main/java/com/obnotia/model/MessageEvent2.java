/*
 * Carries one boolean set in the constructor and never changed afterward.
 */
package com.obnotia.model;

public class MessageEvent2 {

    private boolean isUpdate;

    public MessageEvent2(boolean is) {
        this.isUpdate = is;
    }

    public boolean isUpdate() {
        return isUpdate;
    }


}
