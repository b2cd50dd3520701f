package com.ag.http.exception;

/**
 * A failure the server reported; the message is the server's text for the user.
 */
public class ApiException extends RuntimeException {

    /**
     * Unchecked, so Rx operators can throw it without declaring it.
     */
    public ApiException(String message) {
        super(message);
    }
}
