/*
 * Broadcast receiver that plays the device's default notification sound on any broadcast it
 * receives and does nothing else; errors during playback are caught and printed.
 */
package com.velvidex.spinn.Firebase;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NotificationReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        playNotificationSound(context);
    }

    // Play default notification sound
    public void playNotificationSound(Context context) {
        // The default notification sound is looked up on each call, so a changed system setting
        // takes effect on the next broadcast.
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, alarmSound);

            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
