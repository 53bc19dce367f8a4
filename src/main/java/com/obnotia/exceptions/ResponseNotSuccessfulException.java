/*
 * Checked exception for an unsuccessful HTTP response; it carries a fixed message and no cause.
 */
package com.obnotia.exceptions;

public class ResponseNotSuccessfulException extends Exception {

    public ResponseNotSuccessfulException() {
        super("response instance invoke isSuccessful method return false." +
                "It means http request return 404 or 500");
    }
}
