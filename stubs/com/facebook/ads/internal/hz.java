// Stand-in for the Audience Network SDK's internal native template types, found by enum code.
package com.facebook.ads.internal;

/**
 * The template a native ad is rendered into. Codes match NativeAdView.Type and NativeBannerAdView.Type.
 */
public enum hz {
    RECT_DYNAMIC(0),
    BANNER_HEIGHT_100(1),
    BANNER_HEIGHT_120(2),
    HEIGHT_300(3);

    private final int enumCode;

    hz(int enumCode) {
        this.enumCode = enumCode;
    }

    /**
     * Returns null for a code no type has.
     */
    public static hz a(int enumCode) {
        for (hz type : values()) {
            if (type.enumCode == enumCode) {
                return type;
            }
        }
        return null;
    }
}
