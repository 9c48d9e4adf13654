// Stand-in for Account Kit sign-in (not served): why a request failed.
package com.facebook.accountkit;

/**
 * An error with its type, which carries the message.
 */
public class AccountKitError {

    private final a_2 type;

    public AccountKitError(String message) {
        this.type = new a_2(message);
    }

    /** The error type. */
    public a_2 b() {
        return type;
    }

    /**
     * The kind of error, described by its message.
     */
    public static class a_2 {

        private final String message;

        a_2(String message) {
            this.message = message;
        }

        /** The message. */
        public String a() {
            return message;
        }
    }
}
