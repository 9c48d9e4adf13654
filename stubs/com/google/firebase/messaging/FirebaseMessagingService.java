// Stand-in for Firebase Cloud Messaging (not served): the service that receives push messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's message service; a test or harness hands it messages by calling
 * onMessageReceived with a RemoteMessage it built.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A message arrived; nothing is done here.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * A new registration token was issued; nothing is done here.
     */
    public void onNewToken(String token) {
    }
}
