/*
 * Wraps the registration countries under the JSON key countries; each entry's id is the value
 * registration sends.
 */
package com.velvidex.spinn.response;

import com.velvidex.spinn.model.Country;

import java.util.List;

/**
 * The country list of the registration screen.
 */
public class OfferListResponse {

    private String status;

    private String message;

    private List<Country> countries;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
