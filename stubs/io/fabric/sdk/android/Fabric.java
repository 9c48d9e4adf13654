// Stand-in for the Fabric SDK (not served): sets up its kits; here it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Kit setup, a no-op.
 */
public class Fabric {

    /**
     * This stub starts no kits, unlike the real call.
     */
    public static void with(Context context, Kit... kits) {
    }
}
