/*
 * Turns incoming push messages into a notification that opens a screen when tapped.
 * onMessageReceived picks the target activity from the stored user id and the "code" data field,
 * then showNotification sets launch flags and hands off to NotificationHelper, which posts the
 * notification and plays a sound. Messages with a notification part are posted only while the app
 * is found in the foreground, while data-only messages are posted whatever the app's state. In
 * both cases the title and body come from the data payload.
 */
package com.velvidex.spinn.Firebase;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velvidex.spinn.Activity.ActivityHelpSupport;
import com.velvidex.spinn.Activity.ActivityLogin;
import com.velvidex.spinn.Activity.ActivityMain;
import com.velvidex.spinn.Activity.ActivityNews;
import com.velvidex.spinn.Activity.ActivityRedeemHistory;
import com.velvidex.spinn.util.PrefsStore;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A new helper is created on each showNotification call, so nothing carries over between
     * messages.
     */
    private NotificationHelper notificationHelper;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> dataPayload = remoteMessage.getData();
        RemoteMessage.Notification notificationPayload = remoteMessage.getNotification();
        // A message with a notification part takes this branch even when it also carries data, and
        // the data map is still read for title, body and code.
        if (notificationPayload != null) {
            Intent intent = null;
            // An empty stored user id sends the tap to the login screen whatever the code says, so
            // the code checks below are skipped.
            if(PrefsStore.getUserId().equals(""))
            {
                intent = new Intent(this, ActivityLogin.class);
            }
            else if ("1".equals(dataPayload.get("code"))) {
                // Codes "1", "2" and "3" open news, redeem history and help support; any other code,
                // or none, opens the home screen (showNotification).
                intent = new Intent(MyFirebaseMessagingService.this, ActivityNews.class);
            } else if ("2".equals(dataPayload.get("code"))) {
                intent = new Intent(MyFirebaseMessagingService.this, ActivityRedeemHistory.class);
            } else if ("3".equals(dataPayload.get("code"))) {
                intent = new Intent(MyFirebaseMessagingService.this, ActivityHelpSupport.class);
            }
            // Nothing is posted from here while isAppInBackground returns true, that is, when no
            // foreground process of this package is found.
            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                showNotification(getApplicationContext(), dataPayload.get("title"), dataPayload.get("body"), dataPayload.get("code"), "", intent);
            }
        } else if (dataPayload.size() > 0) {
            Intent intent = null;
            if(PrefsStore.getUserId().equals(""))
            {
                intent = new Intent(this, ActivityLogin.class);
            }
            else if ("1".equals(dataPayload.get("code"))) {
                intent = new Intent(MyFirebaseMessagingService.this, ActivityNews.class);
            } else if ("2".equals(dataPayload.get("code"))) {
                intent = new Intent(MyFirebaseMessagingService.this, ActivityRedeemHistory.class);
            } else if ("3".equals(dataPayload.get("code"))) {
                intent = new Intent(MyFirebaseMessagingService.this, ActivityHelpSupport.class);
            }
            showNotification(getApplicationContext(), dataPayload.get("title"), dataPayload.get("body"), dataPayload.get("code"), "", intent);
        }
    }

    /**
     * The code and the empty image URL are passed on to the helper; the tap opens dataIntent, or
     * the home screen when no code chose a target.
     */
    private void showNotification(Context ctx, String title, String body, String code, String imageUrl, Intent dataIntent) {
        notificationHelper = new NotificationHelper(ctx);
        if (dataIntent == null) dataIntent = new Intent(ctx, ActivityMain.class);
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK drops
        // the app's existing task, so the opened screen becomes its only activity.
        dataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(ctx, title, body, code, imageUrl, dataIntent);
    }

    private void configureNotificationIntent(Context ctx, String title, String body, String image_url, Intent notificationIntent, String layout) {
        notificationHelper = new NotificationHelper(ctx);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
