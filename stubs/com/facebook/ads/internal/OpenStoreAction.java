// Stand-in for the Audience Network SDK's store action: opens the click URI's link parameter like
// an open-link action.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * A store click.
 */
public class OpenStoreAction extends OpenLinkAction {
    public OpenStoreAction(Context context, AdDataModel adDataModel, String packagesToIgnore, Uri clickUri,
                           Map<String, String> clickNativeMap, @Nullable ActivityAdAction activityAdAction,
                           boolean skutNativeCheckEnabled) {
        super(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap, activityAdAction,
                skutNativeCheckEnabled);
    }
}
