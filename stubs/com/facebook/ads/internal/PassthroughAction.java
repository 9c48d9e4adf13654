// Stand-in for the Audience Network SDK's passthrough action: the click is only reported.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Does nothing when run.
 */
public class PassthroughAction extends AdAction {
    public PassthroughAction(Context context, AdDataModel adDataModel, String packagesToIgnore, Uri clickUri,
                             Map<String, String> clickNativeMap) {
    }

    @Override
    public void execute() {
    }
}
