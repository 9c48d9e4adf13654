/*
 * Wraps the top-earner list under the JSON key data together with a status string; the list keeps
 * the order it was received in.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.TopUser;

import java.util.List;

/**
 * The top earners, highest balance first.
 */
public class AttachmentListResponse {

    private String status;

    private List<TopUser> data;

    public String getStatus() {
        return status;
    }

    public List<TopUser> getData() {
        return data;
    }
}
