// Stand-in for Account Kit sign-in (not served): the login screen's configuration.
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * Passed to the login screen as an extra; the stand-in's screen asks for a number whatever the
 * login type and the response type.
 */
public class AccountKitConfiguration implements Serializable {

    /**
     * Builds the configuration.
     */
    public static class AccountKitConfigurationBuilder {

        /**
         * Both arguments are ignored, while Account Kit keeps them in the configuration it builds.
         */
        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        }

        /** Builds it. */
        public AccountKitConfiguration build() {
            return new AccountKitConfiguration();
        }
    }
}
