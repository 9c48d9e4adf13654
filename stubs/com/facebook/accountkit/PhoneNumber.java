// Stand-in for Account Kit sign-in (not served): a phone number.
package com.facebook.accountkit;

/**
 * A country calling code, a national number and a country code.
 */
public class PhoneNumber {

    private final String countryCode;
    private final String number;
    private final String countryIso;

    public PhoneNumber(String countryCode, String number, String countryIso) {
        this.countryCode = countryCode;
        this.number = number;
        this.countryIso = countryIso;
    }

    /** The number as dialled: calling code and number. */
    @Override
    public String toString() {
        return countryCode + number;
    }
}
