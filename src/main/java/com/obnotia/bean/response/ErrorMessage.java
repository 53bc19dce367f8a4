/*
 * Pairs an error code with a message; they are 0 and null until set elsewhere.
 */
package com.obnotia.bean.response;

public class ErrorMessage {
	private int errorCode;
	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
}
