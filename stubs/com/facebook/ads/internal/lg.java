// Stand-in for the Audience Network SDK's internal helper: a must-be-set check (a) and the display
// density (b).
package com.facebook.ads.internal;

import android.content.res.Resources;

/**
 * b is read from the system display metrics when the class loads.
 */
public class lg {
    public static float b = Resources.getSystem().getDisplayMetrics().density;

    public static void a(Object object) {
        if (object == null) {
            throw new IllegalStateException("not set");
        }
    }
}
