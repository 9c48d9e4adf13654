// Stand-in for the Audience Network SDK's view tags: marks views the SDK made.
package com.facebook.ads.internal;

import android.view.View;

/**
 * The tag is set as the view's tag.
 */
public enum ViewTag {
    INTERNAL_AD_OPTIONS_VIEW;

    public static void tagView(View view, ViewTag tag) {
        view.setTag(tag);
    }
}
