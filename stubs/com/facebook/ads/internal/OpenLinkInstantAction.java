// Stand-in for the Audience Network SDK's instant-app open-link action: opens the click URI's link
// parameter from the context as a new task.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * An open-link click without activity action.
 */
public class OpenLinkInstantAction extends OpenLinkAction {
    public OpenLinkInstantAction(Context context, AdDataModel adDataModel, String packagesToIgnore, Uri clickUri,
                                 Map<String, String> clickNativeMap) {
        super(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap, null, false);
    }
}
