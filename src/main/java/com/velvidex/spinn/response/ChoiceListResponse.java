/*
 * Wraps the referred users under data with a status and a message; each entry carries only a name.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.Choice;

import java.util.List;

/**
 * The users who joined with the user's refer code.
 */
public class ChoiceListResponse {

    private String status;

    private String message;

    private List<Choice> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Choice> getData() {
        return data;
    }
}
