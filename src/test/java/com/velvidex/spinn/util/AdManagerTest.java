/*
 * Opens screens that hold ad slots and checks what fills them. A banner's first child carries "Ad
 * " plus its unit id as its content description. The native slot holds a single view, a
 * NativeAdLayout when fb_google is "0" and a UnifiedNativeAdView when it is "1".
 * ActivityCongratulation also shows the interstitial the splash preloaded, which starts
 * AdActivity.
 */
package com.velvidex.spinn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velvidex.spinn.Activity.ActivityCongratulation;
import com.velvidex.spinn.Activity.ActivityRefer;
import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The banner, native and interstitial slots of a screen fill from the ad stand-ins, the
 * native one from Audience Network when fb_google is "0", else from the unified native ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void congratulationFillsAudienceNetworkNativeBannerAndInterstitial() throws Exception {
        Host.signIn("ads0", "");
        // Splash has preloaded the interstitial and, after 4 s, opened its next screen.
        Host.waitFor(() -> AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()
                && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // The wait above took the splash's started screen off the shared started-activity queue,
        // so the next read reports the congratulation screen's own AdActivity.
        PrefsStore.setFbGoogle("0");
        PrefsStore.setBanner("banner-unit");
        // The congratulation screen needs the coin amount in its intent.
        Intent intent = new Intent().putExtra("coin", "25");
        Activity activity = Robolectric.buildActivity(ActivityCongratulation.class, intent).setup().get();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // The preloaded interstitial is shown as soon as the screen is set up.
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        ViewGroup banner = activity.findViewById(R.id.banner);
        ViewGroup nativeSlot = activity.findViewById(R.id.adsnativ_placeholder);
        // Both slots fill asynchronously; the wait ends once the native slot has one child and the
        // banner child has its description.
        Host.waitFor(() -> nativeSlot.getChildCount() == 1 && banner.getChildAt(0).getContentDescription() != null);
        assertEquals("Ad banner-unit", banner.getChildAt(0).getContentDescription());
        View adLayout = nativeSlot.getChildAt(0);
        assertTrue(adLayout instanceof NativeAdLayout);
        assertTrue(hasText(adLayout, "Ad " + PrefsStore.getFbNative()));
        // Tapping the native layout starts ACTION_VIEW on a URI whose "placement" query is the
        // stored fb_native id.
        adLayout.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(PrefsStore.getFbNative(), opened.getData().getQueryParameter("placement"));
    }

    @Test
    public void referFillsUnifiedNativeAndBlockBanner() throws Exception {
        Host.signIn("ads1", "");
        // "1" selects the unified native ad instead of Audience Network.
        PrefsStore.setFbGoogle("1");
        PrefsStore.setBlockBanner("block-banner-unit");
        Activity activity = Robolectric.buildActivity(ActivityRefer.class).setup().get();
        ViewGroup banner = activity.findViewById(R.id.banner);
        ViewGroup nativeSlot = activity.findViewById(R.id.adsnativ_placeholder);
        Host.waitFor(() -> nativeSlot.getChildCount() == 1 && banner.getChildAt(0).getContentDescription() != null);
        assertEquals("Ad block-banner-unit", banner.getChildAt(0).getContentDescription());
        assertTrue(nativeSlot.getChildAt(0) instanceof UnifiedNativeAdView);
        // The native view is described as "Ad " plus the stored native unit id.
        assertEquals("Ad " + PrefsStore.getNative(), nativeSlot.getChildAt(0).getContentDescription());
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text with the same
        // characters also matches; the search is depth-first and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
