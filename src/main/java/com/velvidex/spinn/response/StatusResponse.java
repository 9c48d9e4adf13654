/*
 * Holds a status and a message; status is compared as the text "true", not as a boolean.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a support question: status "true" when it was taken.
 */
public class StatusResponse {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
