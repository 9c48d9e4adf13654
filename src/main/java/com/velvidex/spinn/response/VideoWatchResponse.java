/*
 * Gson fills this response from JSON, taking the coin rate from the key coin_rate and the other
 * fields by their own names. The getters only hand the parsed values back.
 */
package com.velvidex.spinn.response;

import com.google.gson.annotations.SerializedName;

import com.velvidex.spinn.model.VideoItem;

import java.util.List;

/**
 * The user's promoted videos and the coins one ordered view costs.
 */
public class VideoWatchResponse {

    private String status;

    private String message;

    /**
     * The coin rate is kept as the text the JSON carries, not as a number.
     */
    @SerializedName("coin_rate")
    private String coinRate;

    private List<VideoItem> videos;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCoinRate() {
        return coinRate;
    }

    public List<VideoItem> getVideos() {
        return videos;
    }
}
