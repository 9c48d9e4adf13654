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
    private final Context context;
    private final String placementId;
    private final AdDataModel adData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;
    private Ad ad;
    private boolean invalidated;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onAdClicked(ad);
            }
            AdAction action = AdActionFactory.create(view.getContext(), adData, null, adData.clickUri,
                    new HashMap<String, String>());
            if (action != null) {
                action.execute();
            }
        }
    };

    public ht(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.adData = new AdDataModel(placementId);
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
        return adData;
    }

    public Context C() {
        return context;
    }

    public AdImage D() {
        return adData.icon;
    }

    public AdImage E() {
        return adData.image;
    }

    @Nullable
    public String H() {
        return adData.videoUrl;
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
        return adData.autoplay;
    }

    @Nullable
    public List<ht> K() {
        return adData.carousel;
    }

    /**
     * Nothing is downloaded: the view shows a plain grey placeholder for the image.
     */
    public static void a(AdImage image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void setAdListener(NativeAdListener listener, Ad ad) {
        this.listener = listener;
        this.ad = ad;
    }

    /**
     * Reports media downloaded, then loaded, on the main looper.
     */
    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMediaDownloaded(ad);
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public String getPlacementId() {
        return placementId;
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
            clickable.setOnClickListener(clickListener);
            registeredViews.add(clickable);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(ad);
                }
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
        invalidated = true;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /**
     * The stand-in does not need the layout.
     */
    @Override
    public void setNativeAdLayout(@Nullable NativeAdLayout layout) {
    }

    @Override
    public AdMediaState getAdMediaState() {
        return adData.mediaState;
    }

    /**
     * Opens the ad's options link through AdActionFactory.
     */
    @Override
    public void onAdOptionsClicked() {
        AdAction action = AdActionFactory.create(context, adData, null, adData.adChoicesUri, new HashMap<String, String>());
        if (action != null) {
            action.execute();
        }
    }
}
