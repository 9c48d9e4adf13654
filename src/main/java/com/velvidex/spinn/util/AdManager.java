package com.velvidex.spinn.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velvidex.spinn.Appcontroller;
import com.velvidex.spinn.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: network check, the one progress dialog, toasts, dates, the keyboard, the daily
 * ad-click limit, and the banner, native and interstitial ad slots.
 */
public class AdManager {

    /** The interstitial loaded at start; screens show it when it is loaded. */
    public static InterstitialAd interstitialAd;
    /** The package name of the last installed package (set by Broadcast). */
    public static String installedPackage = "";
    /** The bumper offer's type: "0" leave the app from the ad, "1" install a package. */
    public static String offerType = "";
    /** Set while an install offer waits for its package. */
    public static boolean awaitingInstall = false;
    /** Set when a large enough package was installed for the install offer. */
    public static boolean installRewardDue = false;
    /** Set once an offer reward has been submitted. */
    public static boolean offerSubmitted = false;
    /** Set when today's ad clicks reached MaxAdClick. */
    public static boolean dailyLimitReached = false;

    private static ProgressDialog progressDialog;

    /** Whether a network is connected; offline, the toast says so when asked. */
    public static boolean isNetworkAvailable(Context context, boolean toast) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && toast) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /** Shows the one progress dialog on this context, replacing one still showing. */
    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showToast(String message) {
        Toast.makeText(Appcontroller.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /** Formats a time given as milliseconds since 1970 in decimal text, e.g. "1500000000000". */
    public static String formatTimestamp(String millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** On the first call of a day, stores the date and sets the day's ad-click count to 0. */
    public static void resetDailyCounterIfNewDay() {
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        if (!today.equals(PrefsStore.getDate())) {
            PrefsStore.setDate(today);
            PrefsStore.setCClick(0);
        }
        updateDailyLimitFlag();
    }

    public static void updateDailyLimitFlag() {
        dailyLimitReached = PrefsStore.getCClick() >= PrefsStore.getMaxAdClick();
    }

    /** Loads the shared interstitial; after it closes, the next one is loaded. */
    public static void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PrefsStore.getFull());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** The banner ad unit into the container. */
    public static void loadBannerAd(LinearLayout container, Activity activity) {
        showBanner(container, activity, PrefsStore.getBanner());
    }

    /** The block banner ad unit into the container. */
    public static void loadSecondBannerAd(LinearLayout container, Activity activity) {
        showBanner(container, activity, PrefsStore.getBlockBanner());
    }

    private static void showBanner(LinearLayout container, Activity activity, String adUnitId) {
        AdView adView = new AdView(activity, adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** An Audience Network native ad into the container. */
    public static void loadNativeAd(final Activity activity, final FrameLayout container) {
        final NativeAd nativeAd = new NativeAd(activity, PrefsStore.getFbNative());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /** Called with a plain Context (ActivityProfile's Google branch): a unified native ad. */
    public static void loadNativeAd(Context context, FrameLayout container) {
        loadUnifiedNativeAd(context, container);
    }

    /** A second Audience Network native ad on the same screen, a request of its own. */
    public static void loadSecondNativeAd(Activity activity, FrameLayout container) {
        loadNativeAd(activity, container);
    }

    /** An Audience Network native banner ad into the container. */
    public static void loadNativeBannerAd(final Activity activity, final FrameLayout container) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, PrefsStore.getFbNative());
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    /** A Google unified native ad, shown in R.layout.ad_unified, into the container. */
    public static void loadUnifiedNativeAd(final Context context, final FrameLayout container) {
        new AdLoader(PrefsStore.getNative(), new AdLoader.Listener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                adView.setNativeAd(ad);
                container.removeAllViews();
                container.addView(adView);
            }
        }).loadAd(new AdRequest.Builder().build());
    }
}
