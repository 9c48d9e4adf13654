// Stand-in for Account Kit sign-in (not served): the signed-in account.
package com.facebook.accountkit;

/**
 * An account, known by its verified phone number.
 */
public class Account {

    private final PhoneNumber phoneNumber;

    public Account(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
