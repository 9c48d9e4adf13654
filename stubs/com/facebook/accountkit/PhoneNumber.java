// Stand-in for Account Kit sign-in (not served): a phone number.
package com.facebook.accountkit;

/**
 * A country calling code, a national number and a country code; nothing reads them back.
 */
public class PhoneNumber {

    /**
     * All three arguments are ignored, unlike Account Kit's PhoneNumber, which keeps them for its
     * getters.
     */
    public PhoneNumber(String countryCode, String number, String countryIso) {
    }
}
