/*
 * Wraps the redeem options; unlike the other list answers, the list sits under the JSON key items,
 * not data.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.Feedback;

import java.util.List;

/**
 * The redeem options of the wallet.
 */
public class FeedbackListResponse {

    private String status;

    private String message;

    private List<Feedback> items;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Feedback> getItems() {
        return items;
    }
}
