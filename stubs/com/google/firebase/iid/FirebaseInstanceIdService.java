// Stand-in for Firebase Instance ID (not served): the service told of token refreshes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's token service; whoever refreshes the token calls onTokenRefresh.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The token changed; nothing is done here.
     */
    public void onTokenRefresh() {
    }
}
