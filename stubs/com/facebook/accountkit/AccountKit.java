// Stand-in for Account Kit sign-in (not served): the entry point that knows the signed-in account.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

/**
 * Remembers the number last verified by the login screen and reports an account for it.
 */
public class b_2 {

    private static PhoneNumber verifiedNumber;

    /** Called by the login screen when a number is verified. */
    public static void verified(PhoneNumber phoneNumber) {
        verifiedNumber = phoneNumber;
    }

    /**
     * Reports the current account on the main looper, or an error when no number was verified.
     */
    public static void a(final c_2<Account> callback) {
        final PhoneNumber number = verifiedNumber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    callback.a(new AccountKitError("No verified phone number"));
                } else {
                    callback.a(new Account());
                }
            }
        });
    }
}
