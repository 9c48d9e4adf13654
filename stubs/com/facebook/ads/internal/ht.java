// Stand-in for the Audience Network SDK's internal native ad (no ads are served): holds the
// placeholder ad data (AdDataModel), loads without network and reports on the main looper, and
// runs a click on a registered view through AdActionFactory.
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The internal ad behind a NativeAd or NativeBannerAd. The listener is told with the public ad.
 */
public class ht implements dk, NativeAdBridge {
    private final Context a;
    private final String b;
    private final AdDataModel c;
    private final Handler d = new Handler(Looper.getMainLooper());
    private final List<View> e = new ArrayList<>();
    private NativeAdListener f;
    private Ad g;
    private boolean i;

    private final View.OnClickListener m = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (f != null) {
                f.onAdClicked(g);
            }
            AdAction action = AdActionFactory.create(view.getContext(), c, null, c.clickUri,
                    new HashMap<String, String>());
            if (action != null) {
                action.execute();
            }
        }
    };

    public ht(Context context, String placementId) {
        this.a = context;
        this.b = placementId;
        this.c = new AdDataModel(placementId);
    }

    /**
     * The stand-in's ad is the same whatever the kind of ad and template (this and a(hz)).
     */
    @Override
    public void a(if_ nativeAdType) {
    }

    public void a(hz templateType) {
    }

    public AdDataModel getAdData() {
        return c;
    }

    public Context C() {
        return a;
    }

    public AdImage D() {
        return c.icon;
    }

    public AdImage E() {
        return c.image;
    }

    @Nullable
    public String H() {
        return c.videoUrl;
    }

    /**
     * The stand-in's ad data has no second video source.
     */
    @Nullable
    public String I() {
        return null;
    }

    @Nullable
    public String J() {
        return c.autoplay;
    }

    @Nullable
    public List<ht> K() {
        return c.carousel;
    }

    /**
     * Nothing is downloaded: the view shows a plain grey placeholder for the image.
     */
    public static void a(AdImage image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void setAdListener(NativeAdListener listener, Ad ad) {
        this.f = listener;
        this.g = ad;
    }

    /**
     * Reports media downloaded, then loaded, on the main looper.
     */
    public void loadAd() {
        d.post(new Runnable() {
            @Override
            public void run() {
                if (f != null) {
                    f.onMediaDownloaded(g);
                    f.onAdLoaded(g);
                }
            }
        });
    }

    public String getPlacementId() {
        return b;
    }

    /**
     * A click anywhere in the root view counts.
     */
    public void a(View view, MediaView mediaView) {
        List<View> views = new ArrayList<>();
        views.add(view);
        a(view, mediaView, views);
    }

    /**
     * Each clickable view gets the click; the impression is reported on the main looper.
     */
    public void a(View view, MediaView mediaView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(m);
            e.add(clickable);
        }
        d.post(new Runnable() {
            @Override
            public void run() {
                if (f != null) {
                    f.onLoggingImpression(g);
                }
            }
        });
    }

    public void unregisterView() {
        for (View view : e) {
            view.setOnClickListener(null);
        }
        e.clear();
    }

    public void destroy() {
        unregisterView();
        f = null;
        i = true;
    }

    public boolean isAdInvalidated() {
        return i;
    }

    /**
     * The stand-in does not need the layout.
     */
    @Override
    public void setNativeAdLayout(@Nullable NativeAdLayout layout) {
    }

    @Override
    public AdMediaState getAdMediaState() {
        return c.mediaState;
    }

    /**
     * Opens the ad's options link through AdActionFactory.
     */
    @Override
    public void onAdOptionsClicked() {
        AdAction action = AdActionFactory.create(a, c, null, c.adChoicesUri, new HashMap<String, String>());
        if (action != null) {
            action.execute();
        }
    }
}
