/*
 * Wraps the news list under data with a status and a message; each News keeps its date as raw
 * text.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.News;

import java.util.List;

/**
 * The news list.
 */
public class RewardListResponse {

    private String status;

    private String message;

    private List<News> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<News> getData() {
        return data;
    }
}
