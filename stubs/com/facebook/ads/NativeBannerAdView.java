// Stand-in for the Audience Network SDK's native banner template view: render goes through the
// project's inflater internal.et.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.et;

/**
 * Renders a loaded native banner ad into a ready-made template view of the given height.
 */
public class NativeBannerAdView {
    private static final et INFLATER = new et();

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return INFLATER.inflateBannerAdView(context, nativeBannerAd, type, null);
    }

    /**
     * Template heights in dp; the enum code names the matching internal template type (internal.hz).
     */
    public enum Type {
        /**
         * The SDK's HEIGHT_50 is absent; only the 100 and 120 dp heights exist here.
         */
        HEIGHT_100(1, 100),
        HEIGHT_120(2, 120);

        private final int enumCode;
        private final int height;

        Type(int enumCode, int height) {
            this.enumCode = enumCode;
            this.height = height;
        }

        public int getEnumCode() {
            return enumCode;
        }

        public int getHeight() {
            return height;
        }
    }
}
