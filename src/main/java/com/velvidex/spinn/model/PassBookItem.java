/*
 * Holds one passbook entry read from JSON, without setters.
 */
package com.velvidex.spinn.model;

/**
 * One balance change of the passbook: where it came from, the signed change and its date.
 */
public class PassBookItem {

    private String from;

    /**
     * A signed string, for example "-50" for a debit, that must be parsed before any sum.
     */
    private String change;

    private String date;

    public String getFrom() {
        return from;
    }

    public String getChange() {
        return change;
    }

    public String getDate() {
        return date;
    }
}
