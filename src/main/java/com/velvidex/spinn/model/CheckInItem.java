/*
 * Plain holder for one check-in day, with a getter and a setter for every field; every value is a
 * string, so the credit must be parsed and the status compared as text.
 */
package com.velvidex.spinn.model;

/**
 * One of the seven check-in days: its credit, and status "0" until it is claimed.
 */
public class CheckInItem {

    private String id;

    private String day;

    private String credit;

    /**
     * Held as a string, so a check for an unclaimed day compares it with "0" rather than with a
     * number.
     */
    private String status;

    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
