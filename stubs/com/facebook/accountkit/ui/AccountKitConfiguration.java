// Stand-in for Account Kit sign-in (not served): the login screen's configuration.
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * The login type and the response type, passed to the login screen as an extra.
 */
public class AccountKitConfiguration implements Serializable {

    private final y loginType;
    private final AccountKitActivity.a_2 responseType;

    AccountKitConfiguration(y loginType, AccountKitActivity.a_2 responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /**
     * Builds the configuration.
     */
    public static class a_2 {

        private final y loginType;
        private final AccountKitActivity.a_2 responseType;

        public a_2(y loginType, AccountKitActivity.a_2 responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        /** Builds it. */
        public AccountKitConfiguration a() {
            return new AccountKitConfiguration(loginType, responseType);
        }
    }
}
