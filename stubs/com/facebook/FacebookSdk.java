// Stand-in for the Facebook SDK core (not served): its set-up; here it does nothing.
package com.facebook;

import android.content.Context;

/**
 * SDK set-up, a no-op.
 */
public class FacebookSdk {

    /** Initialises the SDK for the application; nothing to do. */
    public static void sdkInitialize(Context context) {
    }
}
