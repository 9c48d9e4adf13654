// Stand-in for the Audience Network SDK's action for an unknown click type: does nothing.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;

/**
 * Does nothing when run.
 */
public class UnknownAction extends AdAction {
    public UnknownAction(Context context, AdDataModel adDataModel, String packagesToIgnore, Uri clickUri) {
    }

    @Override
    public void execute() {
    }
}
