/*
 * Holds today's bumper offer; type is text, so "0" and "1" must be compared as strings, and
 * description and help carry the texts shown for that type.
 */
package com.velvidex.spinn.response;

/**
 * Today's bumper offer: type "0" (stay on the ad) or "1" (install an app), with its texts.
 */
public class OfferResponse {

    private String status;

    private String message;

    private String type;

    private String description;

    private String help;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getHelp() {
        return help;
    }
}
