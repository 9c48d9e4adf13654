/*
 * Holds the passbook in one reply: the current balance beside the list of changes under data, both
 * as strings, so the balance need not be summed from the entries.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.PassBookItem;

import java.util.List;

/**
 * The passbook: the balance and its changes, newest first.
 */
public class PayoutListResponse {

    private String status;

    private String message;

    private String balance;

    private List<PassBookItem> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }

    public List<PassBookItem> getData() {
        return data;
    }
}
