/*
 * Feeds push messages straight into MyFirebaseMessagingService and reads back notification 101
 * from the shadow NotificationManager. The title and text come from the message's data map, and
 * the content intent picks a screen from its "code" value, or the login screen when no user id is
 * stored. A token refresh must store the token under "regId" in the "ah_firebase" preferences and
 * subscribe to the "global" topic. A bare RECEIVE broadcast must play the default notification
 * sound. The media info provider is replaced so the test records every DataSource the app plays.
 */
package com.velvidex.spinn.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvidex.spinn.Activity.ActivityHelpSupport;
import com.velvidex.spinn.Activity.ActivityLogin;
import com.velvidex.spinn.Activity.ActivityMain;
import com.velvidex.spinn.Activity.ActivityNews;
import com.velvidex.spinn.Activity.ActivityRedeemHistory;
import com.velvidex.spinn.Activity.ActivityRegister;
import com.velvidex.spinn.Host;
import com.velvidex.spinn.util.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Push messages become notification 101; token refreshes are stored and broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The same application object the services and activities use, so its NotificationManager and
     * preferences are the ones they write to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a message to the messaging service; returns the notification it posts. */
    private Notification receive(String code, String title, RemoteMessage.Notification part) {
        // Every message carries "code", "title" and a body derived from the title, and the
        // notification is expected to show exactly these.
        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        data.put("title", title);
        data.put("body", "Body of " + title);
        // A fresh service for each message; all of them post under id 101, so the notification
        // read back is always the latest one.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, part));
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101);
    }

    private static String target(Notification notification) {
        // The notification's PendingIntent keeps the Intent it wraps, and its component is the
        // screen a tap opens.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void messageNotifiesAndOpensNewsTokenIsStoredAndBroadcastReceiverPlaysSound() throws Exception {
        Host.signIn("Pia", "");
        List<DataSource> played = new ArrayList<>();
        // Records each source and gives it a 200 ms duration with no preparation delay, so sounds
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        Notification notification = receive("1", "New coins", null);
        assertEquals("New coins", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body of New coins", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ActivityNews.class.getName(), target(notification));
        // Receiving the message plays the app's raw click_sound resource.
        assertTrue(played.contains(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/click_sound"))));

        // subscribedTopics is a static list, so it is cleared so the check below sees only this
        // refresh's subscriptions.
        FirebaseMessaging.subscribedTopics.clear();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // The register screen has loaded its country list before the refresh arrives.
        Host.waitFor(() -> register.countries != null);
        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // Runs the work the refresh posted to the main thread before its results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        assertTrue(FirebaseMessaging.subscribedTopics.contains("global"));

        played.clear();
        // A RECEIVE broadcast with no extras still reaches the app's receiver, which must play the
        // default notification sound first.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), played.get(0));
    }

    @Test
    public void tapOpensScreenByCodeOrLoginWithoutUser() throws Exception {
        Host.signIn("Pia", "");
        // Code "2" opens redeem history; code "3" opens help support even when the message also
        // has a notification part.
        assertEquals(ActivityRedeemHistory.class.getName(), target(receive("2", "Paid", null)));
        assertEquals(ActivityHelpSupport.class.getName(), target(receive("3", "Answered", new RemoteMessage.Notification("n", "b"))));
        // Another code, or none, opens the home screen.
        assertEquals(ActivityMain.class.getName(), target(receive("7", "Update", null)));
        assertEquals(ActivityMain.class.getName(), target(receive(null, "Hi", new RemoteMessage.Notification("n", "b"))));
        // With the user id emptied, a tap opens login whatever the code, here the "1" that opened
        // news above.
        PrefsStore.setUserId("");
        assertEquals(ActivityLogin.class.getName(), target(receive("1", "Hello", null)));
    }
}
