/*
 * Wraps the check-in days under data with a status; nothing here checks how many days the list
 * holds.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.CheckInItem;

import java.util.List;

/**
 * The seven check-in days.
 */
public class ItemListResponse {

    private String status;

    private List<CheckInItem> data;

    public String getStatus() {
        return status;
    }

    public List<CheckInItem> getData() {
        return data;
    }
}
