/*
 * Uses a flag key rather than status; the flag is compared as the text "false".
 */
package com.velvidex.spinn.response;

/**
 * Answer to deleting a video: flag "false" when refused.
 */
public class MessageResponse {

    private String flag;

    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
