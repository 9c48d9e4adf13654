/*
 * String constants shared by the Firebase classes: local broadcast action names, the preferences
 * file name and a topic name.
 */
package com.velvidex.spinn.Firebase;

public class FirebaseConstants {

    public static final String registrationCompleteAction = "registrationComplete";
    public static final String pushNotificationAction = "pushNotification";
    public static final String preferencesName = "ah_firebase";
    public static final String globalTopic = "global";
}
