package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.aw;

/**
 * Supplies a description built for the context the view is attached to.
 */
public interface DescriptionProvider {

    @aw
    String getDescription(Context attachedContext);
}
