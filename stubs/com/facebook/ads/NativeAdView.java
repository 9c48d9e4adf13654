// Stand-in for the Audience Network SDK's native ad template view: render goes through the project's
// inflater internal.ep.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.ep;

/**
 * Renders a loaded native ad into a ready-made template view.
 */
public class NativeAdView {
    private static final ep INFLATER = new ep();

    public static View render(Context context, NativeAd nativeAd) {
        return INFLATER.inflateAdView(context, nativeAd);
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return INFLATER.inflateAdView(context, nativeAd, type);
    }

    /**
     * Template heights in dp; the enum code names the matching internal template type (internal.hz).
     */
    public enum Type {
        /**
         * Only HEIGHT_300 here; the Audience Network SDK also offers HEIGHT_400.
         */
        HEIGHT_300(3, 300);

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
