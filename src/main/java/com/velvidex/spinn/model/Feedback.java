/*
 * Holds one redeem option as read from JSON, with no setters.
 */
package com.velvidex.spinn.model;

/**
 * One redeem option of the wallet: type "0" pays to a mobile number (Rs), any other to an e-mail
 * (us).
 */
public class Feedback {

    /**
     * Compared as text; only "0" selects the mobile-number kind.
     */
    private String type;

    private String amount;

    private String status;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
