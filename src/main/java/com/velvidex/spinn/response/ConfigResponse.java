/*
 * Maps the home screen's settings JSON to fields, renaming each snake_case key with
 * SerializedName. Every value, counts and flags included, arrives as a string and must be parsed
 * or compared as text. The marquee key holds a list of MarqueeItem.
 */
package com.velvidex.spinn.response;

import com.google.gson.annotations.SerializedName;

import com.velvidex.spinn.model.MarqueeItem;

import java.util.List;

/**
 * The home screen's settings: balances, flags, texts, marquee and update info.
 */
public class ConfigResponse {

    private String status;

    /**
     * coin and main_balance are two separate balances in one answer; ActivityRedeem stores a
     * withdrawal's returned balance as the main balance.
     */
    private String coin;

    private String spin;

    @SerializedName("main_balance")
    private String mainBalance;

    @SerializedName("share_msg")
    private String shareMsg;

    @SerializedName("rate_msg")
    private String rateMsg;

    private String profile;

    private String rate;

    @SerializedName("survey_coin")
    private String surveyCoin;

    @SerializedName("video_watch_coin")
    private String videoWatchCoin;

    @SerializedName("share_display")
    private String shareDisplay;

    /**
     * A number of seconds as text, for example "30", so it must be parsed before use as a
     * duration.
     */
    @SerializedName("watch_sec")
    private String watchSec;

    @SerializedName("cvdo_msg")
    private String cVdoMsg;

    @SerializedName("update_type")
    private String updateType;

    /**
     * Text as well, so it must be parsed to an int before any comparison with a version number,
     * for example "12" against 11.
     */
    @SerializedName("version_code")
    private String versionCode;

    @SerializedName("update_message")
    private String updateMessage;

    /**
     * Null when the key is missing from the JSON, so a caller must check it before iterating.
     */
    @SerializedName("marquee")
    private List<MarqueeItem> marqueeItems;

    public String getStatus() {
        return status;
    }

    public String getCoin() {
        return coin;
    }

    public String getSpin() {
        return spin;
    }

    public String getMainBalance() {
        return mainBalance;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public String getRateMsg() {
        return rateMsg;
    }

    public String getProfile() {
        return profile;
    }

    public String getRate() {
        return rate;
    }

    public String getSurveyCoin() {
        return surveyCoin;
    }

    public String getVideoWatchCoin() {
        return videoWatchCoin;
    }

    public String getShareDisplay() {
        return shareDisplay;
    }

    public String getWatchSec() {
        return watchSec;
    }

    public String getCVdoMsg() {
        return cVdoMsg;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public List<MarqueeItem> getMarqueeItems() {
        return marqueeItems;
    }
}
