/*
 * Carries one boolean fixed at construction; there is no setter.
 */
package com.obnotia.model;

public class MessageEvent3 {

    private boolean isUpdate;

    public MessageEvent3(boolean is) {
        this.isUpdate = is;
    }

    public boolean isUpdate() {
        return isUpdate;
    }


}
