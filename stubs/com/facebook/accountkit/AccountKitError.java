// Stand-in for Account Kit sign-in (not served): why a request failed.
package com.facebook.accountkit;

/**
 * An error with its type, which carries the message.
 */
public class AccountKitError {

    private final Type type;

    public AccountKitError(String message) {
        // Any message becomes a new Type here, whereas Account Kit's Type is an enum of fixed
        // error kinds.
        this.type = new Type(message);
    }

    /** The error type. */
    public Type getErrorType() {
        return type;
    }

    /**
     * The kind of error, described by its message.
     */
    public static class Type {

        private final String message;

        Type(String message) {
            this.message = message;
        }

        /** The message. */
        public String getMessage() {
            return message;
        }
    }
}
