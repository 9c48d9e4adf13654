// Stand-in for Firebase Cloud Messaging (not served): the messaging entry point (topic
// subscriptions).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One per process; topic subscriptions are only recorded, in subscribedTopics.
 */
public class FirebaseMessaging {

    /** Every topic subscribed to in this process, in order. */
    public static final Set<String> subscribedTopics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /** The instance. */
    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Subscribes to a topic. */
    public void subscribeToTopic(String topic) {
        // This stub only records the string; the real call subscribes through the server.
        subscribedTopics.add(topic);
    }
}
