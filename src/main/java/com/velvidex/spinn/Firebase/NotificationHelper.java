/*
 * Notification helpers: a foreground check used by the messaging service, date parsing, cancel-all
 * and the path that posts a notification. showNotification wraps the caller's Intent in a
 * PendingIntent. buildNotification creates the channel on Android O and up and posts under one
 * fixed id. playSound then plays the bundled click sound through a Ringtone. The instance keeps
 * only the Context given to its constructor.
 */
package com.velvidex.spinn.Firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.velvidex.spinn.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationHelper {

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns false only when this package is found in the foreground. On Lollipop and later it
     * scans running processes for one with foreground importance whose package list includes this
     * package. On older releases it compares the package of the most recent task's top activity.
     * The flag starts as true, so no match means background.
     */
    public static boolean isAppInBackground(final Context context) {
        boolean isInBackground = true;
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Check current app in background based on whether SDK is Lollipop or newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (final ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (final String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // SDK is lower than Android Lollipop
            final ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
            final ComponentName componentInfo = taskInfo.topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Parses text in the pattern yyyy-MM-dd HH:mm:ss, read in the default time zone, into epoch
     * milliseconds; text that does not parse yields 0 after its stack trace is printed.
     */
    public static long parseDate(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(dateString); // Parse the date string into a Date object
        } catch (ParseException e) {
            e.printStackTrace();
            return 0; // Return 0 if parsing fails
        }
        return date.getTime(); // Return the timestamp in milliseconds
    }

    /**
     * Removes every notification this app has posted, including the one posted under id 101 in
     * buildNotification.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll(); // Cancel all active notifications
    }

    /**
     * code is the screen code "1" to "3", which the caller's intent already opens; it is not a
     * notification channel.
     */
    public void showNotification(Context ctx, String title, String body, String code, String imageUrl, Intent intent) {

        // The current time cast to int serves as the request code, so successive PendingIntents
        // are kept apart; FLAG_UPDATE_CURRENT makes a matching one take this Intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri sound = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/click_sound");

        // Build the notification
        buildNotification(title, body, code, imageUrl, pendingIntent, sound);

        // Play the notification sound
        playSound();
    }

    /**
     * Starts the bundled click sound at once through a Ringtone, apart from the notification's own
     * sound setting. A null ringtone is skipped, and any exception is printed, not thrown.
     */
    public void playSound() {
        try {
            // Get the sound URI from the resources
            Uri ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/click_sound");
            // Get the ringtone associated with the URI
            Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);

            if (ringtone != null) {
                ringtone.play(); // Play the sound
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to url on the calling thread and decodes the response into a Bitmap; an IOException
     * yields null. Android rejects network work on the main thread, so callers must run this off
     * it.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * code is the screen code; the tap opens the caller's PendingIntent, which the caller has
     * already routed by that code.
     */
    private void buildNotification(String title, String body, String code, String imageUrl, PendingIntent intent, Uri sound) {

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);

        // Stays null below Android O, where channels do not exist.
        String defChannel = null;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so this runs
            // safely on every call; the channel description is replaced by each message body.
            defChannel = "id_product";
            CharSequence mName;
            try {
                NotificationChannel mChannel;
                mName = "Product";
                mChannel = new NotificationChannel(defChannel, mName, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(body);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mNotificationManager.createNotificationChannel(mChannel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Because the id is fixed at 101, each new notification replaces the one still shown
        // instead of stacking; auto-cancel removes it once tapped.
        mNotificationManager.notify(101,
                new NotificationCompat.Builder(context, defChannel)
                        .setSmallIcon(R.drawable.noti)
                        .setWhen(0L)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentIntent(intent)
                        .setSound(sound)
                        .setStyle(bigTextStyle)
                        .setColor(context.getResources().getColor(R.color.colorAccent))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(3)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setContentText(body)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .build()
        );
    }
}
