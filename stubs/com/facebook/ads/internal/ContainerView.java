// Stand-in for the Audience Network SDK's container view: the view a MeasuredAdView lays out.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A FrameLayout that an ad component is attached to (AdOptionsView is one).
 */
public class ContainerView extends FrameLayout {
    public ContainerView(Context context) {
        super(context);
    }
}
