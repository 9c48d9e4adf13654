/*
 * Builds the ad-options icon strip inside a supplied AdOptionsView. The strip is a LinearLayout
 * holding an info icon and an ad-choices icon, sized, tinted and wired so that a tap reports an
 * options click to the native ad. The constructor first hands the layout to the ad's internal
 * bridge, then reads the media state. If that state asks to hide ad choices and they aren't
 * required, the strip is hidden. The AdIconController methods later restyle both icons, and
 * getContainer returns this view itself.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

@UiThread
public class AdChoicesView2 extends MeasuredAdView implements AdIconController {
    /**
     * Smallest icon edge in pixels, 23dp scaled by density. setIconSize never goes below it.
     */
    private static final int ICON_SIZE = (int) (ViewUtils.density * 23.0F);
    /**
     * 4dp of padding on every side of each icon, taken from inside the icon's size.
     */
    private static final int ICON_PADDING = (int) (ViewUtils.density * 4.0F);

    /**
     * Outer view that receives and tags the strip. It is assigned first because createIcon reads
     * its context.
     */
    private final AdOptionsView adOptionsView;
    private final ImageView infoIcon;
    private final ImageView adChoicesIcon;

    public AdChoicesView2(final Context context, final NativeAdBase nativeAd, @Nullable final NativeAdLayout layout,
                          final AdOptionsView adOptionsView) {
        // Defaults to a horizontal strip with 23dp icons.
        this(context, nativeAd, layout, AdOptionsView.Orientation.HORIZONTAL, 23, adOptionsView);
    }

    public AdChoicesView2(final Context context, final NativeAdBase nativeAd,
                          @Nullable NativeAdLayout layout,
                          AdOptionsView.Orientation orientation,
                          int iconSizeDp,
                          final AdOptionsView adOptionsView) {

        this.adOptionsView = adOptionsView;

        final LinearLayout innerView = new LinearLayout(context);
        // The strip is added to adOptionsView, not to this view.
        this.adOptionsView.addView(innerView);
        innerView.setOrientation(orientation == AdOptionsView.Orientation.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        infoIcon = createIcon(IconType.INFO_ICON);
        adChoicesIcon = createIcon(IconType.AD_CHOICES_ICON);
        innerView.addView(infoIcon);
        innerView.addView(adChoicesIcon);

        // Size and colour are applied only after both icons exist, because each setter touches
        // both fields.
        setIconSize(iconSizeDp);
        setIconColor(0xff606770);

        ((NativeAdBridge) nativeAd.getInternalNativeAd()).setNativeAdLayout(layout);
        AdMediaState mediaState = ((NativeAdBridge) nativeAd.getInternalNativeAd()).getAdMediaState();
        // A requirement for ad choices overrides the request to hide them. The early return leaves
        // the strip without a click listener and without the view tag.
        if (mediaState != null && mediaState.shouldHideAdChoices() && !mediaState.isAdChoicesRequired()) {
            innerView.setVisibility(View.GONE);
            return;
        }

        innerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NativeAdBridge) nativeAd.getInternalNativeAd()).onAdOptionsClicked();
            }
        });

        // Only a visible, clickable strip is tagged.
        ViewTag.tagView(this.adOptionsView, ViewTag.INTERNAL_AD_OPTIONS_VIEW);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Width and height are forced to wrap content whatever the caller asked for, and the
        // caller's params object itself is modified.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        super.setLayoutParams(params);
    }

    @Override
    public void setIconColor(int color) {
        infoIcon.setColorFilter(color);
        adChoicesIcon.setColorFilter(color);
    }

    @Override
    public void setIconSize(int size) {
        // For example, with density 2, ICON_SIZE is 46 pixels. A size of 10 gives max(46, 20) =
        // 46, while a size of 30 gives 60.
        int minSize = (int) Math.max(ICON_SIZE, ViewUtils.density * size);
        // One LayoutParams instance is shared by both icons.
        LinearLayout.LayoutParams imageLayoutParams =
                new LinearLayout.LayoutParams(minSize, minSize);

        infoIcon.setLayoutParams(imageLayoutParams);
        adChoicesIcon.setLayoutParams(imageLayoutParams);
    }

    @Override
    public void setIconHidden(boolean isHidden) {
        // Only the info icon is hidden; the ad-choices icon stays visible.
        ViewUtils.setVisibility(infoIcon, isHidden ? View.GONE : View.VISIBLE);
    }


    private ImageView createIcon(IconType iconType) {
        ImageView imageView = new ImageView(adOptionsView.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        imageView.setImageBitmap(IconResolver.getBitmap(iconType));
        return imageView;
    }

    @Override
    public ViewContainerListener getContainer() {
        return this;
    }
}
