/*
 * Groups six FormResultdetail values under separate named slots, each with its own getter and
 * setter. The slots are independent of one another: setting one never touches another, and the
 * class has no constructor that fills them.
 */
package com.obnotia.model;

public class FormResultInfo {
    /**
     * The class never fills these fields itself. Any slot that was never set stays null, so
     * callers must check before use.
     */
    private FormResultdetail confirmedBalance;
    private FormResultdetail hadBalance;
    private FormResultdetail unconfirmedBalance;
    private FormResultdetail cancel;
    private FormResultdetail completed;
    private FormResultdetail processing;

    public FormResultdetail getConfirmedBalance() {
        return confirmedBalance;
    }

    public void setConfirmedBalance(FormResultdetail confirmedBalance) {
        this.confirmedBalance = confirmedBalance;
    }

    public FormResultdetail getHadBalance() {
        return hadBalance;
    }

    public void setHadBalance(FormResultdetail hadBalance) {
        this.hadBalance = hadBalance;
    }

    public FormResultdetail getUnconfirmedBalance() {
        return unconfirmedBalance;
    }

    public void setUnconfirmedBalance(FormResultdetail unconfirmedBalance) {
        this.unconfirmedBalance = unconfirmedBalance;
    }

    public FormResultdetail getCancel() {
        return cancel;
    }

    public void setCancel(FormResultdetail cancel) {
        this.cancel = cancel;
    }

    public FormResultdetail getCompleted() {
        return completed;
    }

    public void setCompleted(FormResultdetail completed) {
        this.completed = completed;
    }

    public FormResultdetail getProcessing() {
        return processing;
    }

    public void setProcessing(FormResultdetail processing) {
        this.processing = processing;
    }
}
