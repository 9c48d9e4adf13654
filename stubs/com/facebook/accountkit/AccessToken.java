// Stand-in for Account Kit sign-in (not served): an access token. The code response type the app
// asks for never yields one, so none is made here.
package com.facebook.accountkit;

/**
 * A token string.
 */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The token. */
    public String getAccountId() {
        // Returns the token string itself, unlike Account Kit's AccessToken, which returns the
        // account ID here and the token from getToken.
        return token;
    }
}
