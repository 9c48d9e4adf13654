/*
 * Holds the watched-video answer; unlike the claim answers, coins here is what this one video
 * earned, not a balance.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a watched video: the coins it earned.
 */
public class CoinMessageResponse {

    private String status;

    private String message;

    private String coins;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCoins() {
        return coins;
    }
}
