// Stand-in for Firebase Cloud Messaging (not served): the messaging entry point (topic
// subscriptions).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One per process; topic subscriptions are only recorded, in subscribedTopics.
 */
public class a_2 {

    /** Every topic subscribed to in this process, in order. */
    public static final Set<String> subscribedTopics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private static final a_2 instance = new a_2();

    /** The instance. */
    public static a_2 a() {
        return instance;
    }

    /** Subscribes to a topic. */
    public void a(String topic) {
        subscribedTopics.add(topic);
    }
}
