/*
 * Uses flag rather than status; spin and balance are totals after the claim, as text, not amounts
 * of change.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a spin claim: the spins and balance after it.
 */
public class SpinBalanceResponse {

    private String flag;

    private String message;

    private String spin;

    private String balance;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getSpin() {
        return spin;
    }

    public String getBalance() {
        return balance;
    }
}
