/*
 * Holds only a status and a message; the message is for display whatever the status.
 */
package com.velvidex.spinn.response;

/**
 * Answer to completing the bumper offer; message is shown either way.
 */
public class SimpleResponse {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
