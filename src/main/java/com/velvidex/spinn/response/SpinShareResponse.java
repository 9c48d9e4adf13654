package com.velvidex.spinn.response;

import com.google.gson.annotations.SerializedName;

/**
 * The user's spins and share message.
 */
public class SpinShareResponse {

    private String status;

    private String spin;

    @SerializedName("share_msg")
    private String shareMsg;

    public String getStatus() {
        return status;
    }

    public String getSpin() {
        return spin;
    }

    public String getShareMsg() {
        return shareMsg;
    }
}
