/*
 * Holds one chat message; its status decides which side of the chat it belongs to.
 */
package com.velvidex.spinn.model;

/**
 * One message of the support chat: status "1" is a reply, any other the user's own question.
 */
public class Detail {

    /**
     * Compared as text with "1"; any other value counts as the user's own message.
     */
    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
