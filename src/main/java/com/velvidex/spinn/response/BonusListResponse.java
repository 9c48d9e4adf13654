/*
 * Wraps the withdrawal list under data with a status and a message; data is null when the JSON has
 * no such key.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.Bonus;

import java.util.List;

/**
 * The user's past withdrawals.
 */
public class BonusListResponse {

    private String status;

    private String message;

    private List<Bonus> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Bonus> getData() {
        return data;
    }
}
