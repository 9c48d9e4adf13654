// Stand-in for the Audience Network SDK's media view binding: fills a MediaView's image (nothing
// is downloaded).
package com.facebook.ads.internal;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

/**
 * a(NativeAd) shows the ad's image; a(dk, boolean) shows its icon (true for a native banner's
 * media view, false for a native ad's icon view).
 */
public class ej {
    private final ImageView imageView;

    public ej(MediaView mediaView) {
        this.imageView = new ImageView(mediaView.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void a(NativeAd nativeAd) {
        ht.a(((ht) nativeAd.getInternalNativeAd()).E(), imageView);
    }

    public void a(dk internalAd, boolean bannerMedia) {
        ht.a(((ht) internalAd).D(), imageView);
    }
}
