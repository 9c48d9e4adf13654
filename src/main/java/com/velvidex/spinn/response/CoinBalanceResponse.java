/*
 * Holds the check-in claim answer; coins is the balance after the claim, as text, shaped like the
 * video order's answer.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a check-in claim: the coin balance after it.
 */
public class CoinBalanceResponse {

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
