/*
 * Holds a message string and an int r, each with a plain getter and setter.
 */
package com.obnotia.model;

public class FeedBackInfo {


    private String msg;
    private int r;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getR() {
        return r;
    }


}
