/*
 * Turns an ad click URI into an AdAction. The URI's authority picks the kind of action. A JSON
 * object in the "data" query parameter is merged into the caller's map. A helper tied to the
 * current activity is built when one exists, and only the store and open-link actions receive it.
 * The five-argument create covers the usual case, with the native check on and the instant-app
 * path off.
 */
package com.facebook.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActionFactory {
    /**
     * Used only for the warning logged when the data parameter can't be parsed.
     */
    private static final String TAG = "d";

    /**
     * The comparison ignores case, so "Store" returns true here. In create the switch matches
     * exact lowercase, so the same "Store" becomes an UnknownAction there.
     */
    public static boolean isStoreOrOpenLink(String type) {
        return "store".equalsIgnoreCase(type) || "open_link".equalsIgnoreCase(type);
    }

    @Nullable
    public static AdAction create(
            final Context context,
            final AdDataModel adDataModel,
            final String packagesToIgnore,
            final Uri clickUri,
            Map<String, String> clickNativeMap) {
        // Delegates with skutNativeCheckEnabled true and startInstantAppAction false.
        return create(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap, true, false);
    }

    @Nullable
    public static AdAction create(final Context context, final AdDataModel adDataModel, final String packagesToIgnore,
                                  final Uri clickUri, Map<String, String> clickNativeMap, boolean skutNativeCheckEnabled,
                                  boolean startInstantAppAction) {
        // The authority decides the action type, so a missing URI or authority yields no action at
        // all.
        if (clickUri == null || clickUri.getAuthority() == null) {
            return null;
        }

        final String type = clickUri.getAuthority();
        String videoUrl = clickUri.getQueryParameter("video_url");

        // Every key in the data object is copied into clickNativeMap as a string, overwriting any
        // entry with the same key. This changes the caller's map, so the map must be non-null
        // whenever data is present. A parse failure is only logged, and the click still produces
        // an action.
        if (!TextUtils.isEmpty(clickUri.getQueryParameter("data"))) {
            try {
                JSONObject jsonObject = new JSONObject(clickUri.getQueryParameter("data"));
                Iterator<String> keysItr = jsonObject.keys();
                String key;
                while (keysItr.hasNext()) {
                    key = keysItr.next();
                    clickNativeMap.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                Log.w(TAG, "Unable to parse json data in AdActionFactory.", e);
            }
        }


        Activity activity = ActivityHolder.getCurrentActivity();
        int sdkVersion = Build.VERSION.SDK_INT;
        ActivityAdAction activityAdAction = null;
        // The helper needs a current activity and API 14 or later. Otherwise the store and
        // open-link actions receive null for it.
        if (activity != null && sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            activityAdAction = new ActivityAdAction(adDataModel, activity, sdkVersion);
        }

        switch (type) {
            case "store":
                // A store click that carries a video_url query parameter returns null, so the
                // caller gets no action.
                if (videoUrl != null) {
                    return null;
                }
                return new OpenStoreAction(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap,
                        activityAdAction, skutNativeCheckEnabled);
            case "open_link":
                // The instant-app flag wins over the normal open-link path. The instant action
                // gets neither the activity helper nor the native-check flag.
                if (startInstantAppAction) {
                    return new OpenLinkInstantAction(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap);
                }
                return new OpenLinkAction(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap,
                        activityAdAction, skutNativeCheckEnabled);
            case "passthrough":
                return new PassthroughAction(context, adDataModel, packagesToIgnore, clickUri, clickNativeMap);
            // Any other authority, such as "foo" or a capitalised "Store", gets an UnknownAction,
            // which is not given the click map.
            default:
                return new UnknownAction(context, adDataModel, packagesToIgnore, clickUri);
        }
    }
}
