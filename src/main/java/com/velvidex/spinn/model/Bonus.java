/*
 * Holds one withdrawal record as Gson reads it, with snake_case JSON keys mapped to camelCase
 * fields; every value, the amount included, stays a string.
 */
package com.velvidex.spinn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One past withdrawal: status "1" pending, "2" paid, "3" failed; date is "/Date(millis)/".
 */
public class Bonus {

    private String date;

    private String status;

    /**
     * Only these three fields need an annotation because their JSON names differ; the others match
     * as they are.
     */
    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("paypal_email")
    private String paypalEmail;

    @SerializedName("paytm_number")
    private String paytmNumber;

    private String amount;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public String getPaytmNumber() {
        return paytmNumber;
    }

    public String getAmount() {
        return amount;
    }
}
