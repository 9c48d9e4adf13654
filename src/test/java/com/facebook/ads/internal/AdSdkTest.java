/*
 * Robolectric tests for the ad views and ad objects, reached through the library's public classes.
 * They cover the options row's icons, tints, sizes, visibility and click target; native and native
 * banner rendering at fixed heights and their view registration; and the rewarded video load, show
 * and destroy cycle. They also cover how the creative type is picked, the width clamp of the ad
 * layout and TreeNode's parent tracking. Listener callbacks append to the shared events list,
 * which the rendering test checks for order at its end. Loads complete on the main looper, so
 * tests idle it before reading results.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad options row (AdChoicesView2) and the binders, inflaters, layout helper
 * and rewarded video ad behind the Audience Network stand-in's public classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * Converts dp to pixels with ViewUtils.density, truncated toward zero; for example, density
     * 1.5 and 30 dp give 45.
     */
    private static int px(int dp) {
        return (int) (ViewUtils.density * dp);
    }

    @Test
    public void adOptionsViewShowsTwoIconsAndOpensTheOptions() {
        NativeAd ad = new NativeAd(activity, "p1");
        AdOptionsView options = new AdOptionsView(activity, ad, new NativeAdLayout(activity),
                AdOptionsView.Orientation.VERTICAL, 30);
        // The options view holds one row whose first child is the info icon and whose second is
        // the choices icon.
        LinearLayout row = (LinearLayout) options.getChildAt(0);
        ImageView info = (ImageView) row.getChildAt(0);
        ImageView choices = (ImageView) row.getChildAt(1);
        assertEquals(LinearLayout.VERTICAL, row.getOrientation());
        // The 30 dp passed to the constructor sets the choices icon's width.
        assertEquals(px(30), choices.getLayoutParams().width);
        // Before any setter runs, the info icon carries the default grey tint.
        assertEquals(new PorterDuffColorFilter(0xff606770, PorterDuff.Mode.SRC_ATOP), info.getColorFilter());
        assertSame(ViewTag.INTERNAL_AD_OPTIONS_VIEW, options.getTag());
        options.setIconColor(0xffff0000);
        options.setIconSizeDp(10);
        options.setIconHidden(true);
        // After setIconColor, the choices icon carries the new red tint.
        assertEquals(new PorterDuffColorFilter(0xffff0000, PorterDuff.Mode.SRC_ATOP), choices.getColorFilter());
        // Never below 23 dp; hiding hides the info icon only.
        assertEquals(px(23), info.getLayoutParams().height);
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(View.VISIBLE, choices.getVisibility());
        // Clicking the row itself, not an icon, starts a view intent for the options link.
        row.performClick();
        assertEquals("https://example.com/adchoices",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void optionsRowHidesOnlyWhenAskedAndNotRequired() {
        NativeAd ad = new NativeAd(activity, "p1");
        AdMediaState state = ((ht) ad.getInternalNativeAd()).getAdMediaState();
        state.hideAdChoices = true;
        state.adChoicesRequired = true;
        // Hiding is asked for, but the ad marks the options as required, so the row still shows.
        assertEquals(View.VISIBLE, new AdOptionsView(activity, ad, null).getChildAt(0).getVisibility());
        // With the requirement lifted, the request wins: the row is gone, has no click listener
        // and leaves the view untagged.
        state.adChoicesRequired = false;
        AdOptionsView hidden = new AdOptionsView(activity, ad, null);
        assertEquals(View.GONE, hidden.getChildAt(0).getVisibility());
        assertFalse(hidden.getChildAt(0).hasOnClickListeners());
        assertNull(hidden.getTag());
    }

    @Test
    public void nativeAdsRenderRegisterAndRewardedVideoPlays() {
        NativeAd ad = new NativeAd(activity, "p1");
        ad.setAdListener(listener());
        ad.loadAd();
        // Idling the main looper delivers onAdLoaded, which records "loaded p1" before the
        // creative type is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NativeAd.AdCreativeType.IMAGE, ad.getAdCreativeType());
        View adView = NativeAdView.render(activity, ad, NativeAdView.Type.HEIGHT_300);
        // The HEIGHT_300 render sets a layout height of 300 times lg.b cast to int.
        assertEquals((int) (300 * lg.b), adView.getLayoutParams().height);
        // Rendering without a type sets no layout params at all.
        assertNull(NativeAdView.render(activity, ad).getLayoutParams());
        ImageView icon = new ImageView(activity);
        View button = new View(activity);
        // Registering fills the icon with a drawable and wires the listed clickable views; the
        // click on button below records "clicked p1".
        ad.registerViewForInteraction(new LinearLayout(activity), new MediaView(activity), icon,
                Collections.singletonList(button));
        assertTrue(icon.getDrawable() != null);
        button.performClick();

        NativeBannerAd banner = new NativeBannerAd(activity, "p2");
        View bannerView = NativeBannerAdView.render(activity, banner, NativeBannerAdView.Type.HEIGHT_120);
        assertEquals((int) (120 * lg.b), bannerView.getLayoutParams().height);
        MediaView bannerIcon = new MediaView(activity);
        View root = new View(activity);
        // The two-argument banner registration puts an ImageView with a drawable into the
        // MediaView and makes the root clickable.
        banner.registerViewForInteraction(root, bannerIcon);
        assertTrue(((ImageView) bannerIcon.getChildAt(0)).getDrawable() != null);
        assertTrue(root.hasOnClickListeners());

        RewardedVideoAd video = new RewardedVideoAd(activity, "p3");
        video.setAdListener(new RewardedVideoAdListener() {
            public void onRewardedVideoCompleted() {
                events.add("completed");
            }

            public void onRewardedVideoClosed() {
                events.add("closed");
            }

            public void onError(Ad a, AdError e) {
            }

            public void onAdLoaded(Ad a) {
                events.add("loaded " + a.getPlacementId());
            }

            public void onAdClicked(Ad a) {
            }

            public void onLoggingImpression(Ad a) {
                events.add("impression");
            }
        });
        // show returns false while nothing has been loaded.
        assertFalse(video.show());
        video.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // After a load and an idle, show returns true, and the next idle delivers impression,
        // completed and closed; after that the ad no longer counts as loaded.
        assertTrue(video.show());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isAdLoaded());
        // destroy leaves the ad marked invalidated.
        video.destroy();
        assertTrue(video.isAdInvalidated());
        // p1's load and click come first, then the video's events; the p2 banner is never loaded
        // and has no listener, so it adds nothing.
        assertEquals(List.of("loaded p1", "clicked p1", "loaded p3", "impression", "completed", "closed"), events);
    }

    @Test
    public void creativeTypeChecksVideoThenCarouselThenImage() {
        NativeAd ad = new NativeAd(activity, "p1");
        AdDataModel data = ((ht) ad.getInternalNativeAd()).getAdData();
        // A set video URL wins even though the carousel is not empty.
        data.videoUrl = "https://example.com/v.mp4";
        data.carousel = Collections.singletonList(new ht(activity, "c"));
        assertEquals(NativeAd.AdCreativeType.VIDEO, ad.getAdCreativeType());
        // An empty video URL counts as no video, so the carousel is checked next.
        data.videoUrl = "";
        assertEquals(NativeAd.AdCreativeType.CAROUSEL, ad.getAdCreativeType());
        data.carousel = Collections.emptyList();
        assertEquals(NativeAd.AdCreativeType.IMAGE, ad.getAdCreativeType());
        // IMAGE is the last check; once the image no longer passes it, the result is UNKNOWN.
        data.image = new AdImage("");
        assertEquals(NativeAd.AdCreativeType.UNKNOWN, ad.getAdCreativeType());
    }

    @Test
    public void layoutWidthIsClampedMaximumFirst() {
        NativeAdLayout layout = new NativeAdLayout(activity);
        int spec = View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY);
        // With no limits set, the exact 250 px spec is used as is.
        layout.measure(spec, spec);
        assertEquals(250, layout.getMeasuredWidth());
        layout.setMinWidth(300);
        layout.measure(spec, spec);
        // A minimum of 300 raises the width past the exact spec.
        assertEquals(300, layout.getMeasuredWidth());
        layout.setMaxWidth(200);
        layout.measure(spec, spec);
        // With a minimum of 300 and a maximum of 200 both set, the width is 200, so the maximum
        // takes priority; the height stays 250 throughout.
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(250, layout.getMeasuredHeight());
    }

    @Test
    public void treeNodeChildKnowsItsLastParent() {
        TreeNode root = new TreeNode("root");
        TreeNode other = new TreeNode(1, "label", "other");
        TreeNode child = new TreeNode("child");
        root.addChild(child);
        assertSame(root, child.getParent());
        // Adding the child to a second node repoints its parent but leaves it in the first node's
        // children, so both lists hold it.
        other.addChild(child);
        assertSame(other, child.getParent());
        assertEquals(Collections.singletonList(child), root.getChildren());
        assertEquals(Collections.singletonList(child), other.getChildren());
    }

    /**
     * Records loads and clicks with the placement id, appending to events in call order.
     */
    private NativeAdListener listener() {
        return new NativeAdListener() {
            public void onMediaDownloaded(Ad a) {
            }

            public void onError(Ad a, AdError e) {
            }

            public void onAdLoaded(Ad a) {
                events.add("loaded " + a.getPlacementId());
            }

            public void onAdClicked(Ad a) {
                events.add("clicked " + a.getPlacementId());
            }

            public void onLoggingImpression(Ad a) {
            }
        };
    }
}
