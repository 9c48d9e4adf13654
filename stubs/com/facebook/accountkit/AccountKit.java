// Stand-in for Account Kit sign-in (not served): the entry point that knows the signed-in account.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

/**
 * Remembers the number last verified by the login screen and reports an account for it.
 */
public class AccountKit {

    private static PhoneNumber verifiedNumber;

    /** Called by the login screen when a number is verified. */
    public static void verified(PhoneNumber phoneNumber) {
        verifiedNumber = phoneNumber;
    }

    /**
     * Reports the current account on the main looper, or an error when no number was verified.
     */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        // Answers from the number last passed to verified(), with no request to Account Kit's
        // servers, which the real class uses to fetch the account.
        final PhoneNumber number = verifiedNumber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    callback.onError(new AccountKitError("No verified phone number"));
                } else {
                    callback.onSuccess(new Account());
                }
            }
        });
    }
}
