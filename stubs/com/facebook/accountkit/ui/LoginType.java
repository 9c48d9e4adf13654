// Stand-in for Account Kit sign-in (not served): how the user signs in.
package com.facebook.accountkit.ui;

/**
 * The login type.
 */
public enum LoginType {
    /**
     * Only PHONE here; Account Kit also has EMAIL.
     */
    PHONE
}
