// Stand-in for Firebase Cloud Messaging (not served): a received push message.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A message's data map and optional notification part, built by whoever delivers it.
 */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** A message with a notification part (null for none). */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification part: a title and a body, which the app never reads.
     */
    public static class Notification {

        /**
         * This stub drops both arguments; the real notification returns them through getTitle and
         * getBody.
         */
        public Notification(String title, String body) {
        }
    }
}
