/*
 * Holds the rate reward answer with both the earned coins and the new balance, so one reply lets a
 * caller show the reward and update the stored balance.
 */
package com.velvidex.spinn.response;

/**
 * Answer to the rate reward: coins earned ("0" once already rated) and the balance.
 */
public class CoinResponse {

    private String status;

    private String message;

    private String balance;

    private String coins;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }

    public String getCoins() {
        return coins;
    }
}
