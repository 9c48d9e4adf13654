/*
 * Wraps the chat messages under data with a status; each message's own status tells a reply from a
 * question.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.Detail;

import java.util.List;

/**
 * The support chat, oldest message first.
 */
public class DetailListResponse {

    private String status;

    private List<Detail> data;

    public String getStatus() {
        return status;
    }

    public List<Detail> getData() {
        return data;
    }
}
