// Stand-in for the Audience Network SDK's open-link action: opens the click URI's link parameter
// with ACTION_VIEW (nothing is fetched here).
package com.facebook.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Opens the link from the current activity when an activity action is given, else from the
 * context as a new task.
 */
public class OpenLinkAction extends AdAction {
    private final Context context;
    private final Uri clickUri;
    @Nullable
    private final ActivityAdAction activityAdAction;

    public OpenLinkAction(Context context, AdDataModel adDataModel, String packagesToIgnore, Uri clickUri,
                          Map<String, String> clickNativeMap, @Nullable ActivityAdAction activityAdAction,
                          boolean skutNativeCheckEnabled) {
        this.context = context;
        this.clickUri = clickUri;
        this.activityAdAction = activityAdAction;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUri.getQueryParameter("link")));
        if (activityAdAction != null) {
            activityAdAction.a(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
