// Stand-in for the Audience Network SDK's media view: a FrameLayout whose binding is done by
// internal.ej (no media is downloaded).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.ej;

/**
 * Shows a native ad's image (or, for icons, its icon).
 */
public class MediaView extends FrameLayout {
    private final ej mediaViewApi;

    public MediaView(Context context) {
        super(context);
        this.mediaViewApi = new ej(this);
    }

    public ej getMediaViewApi() {
        return mediaViewApi;
    }
}
