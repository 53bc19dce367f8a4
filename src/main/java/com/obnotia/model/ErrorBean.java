package com.obnotia.model;

/**
 * Error fields of a booking-api answer (ServerKey.KEY_ERROR_CODE / KEY_ERROR_MSG). errorCode is 0
 * when the key is absent, which the callbacks treat as success.
 */
public class ErrorBean {

    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMessage;
    }
}
