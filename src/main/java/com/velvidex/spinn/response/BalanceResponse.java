/*
 * Holds the server's answer to a video order; coins and status stay strings, so the balance must
 * be parsed before any arithmetic.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a video order: the coin balance after paying for it.
 */
public class BalanceResponse {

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
