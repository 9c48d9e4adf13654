/*
 * Holds the next video as a nested Data object under data, so getData is null when the JSON has no
 * data key.
 */
package com.velvidex.spinn.response;

import com.google.gson.annotations.SerializedName;

/**
 * The next video to watch.
 */
public class LinkResponse {

    private String status;

    private String message;

    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The video to play and the token its reward claim must carry.
     */
    public static class Data {

        /**
         * y_link maps to yLink; the token next to it belongs to this video and must go with its
         * reward claim.
         */
        @SerializedName("y_link")
        private String yLink;

        private String token;

        public String getYLink() {
            return yLink;
        }

        public String getToken() {
            return token;
        }
    }
}
