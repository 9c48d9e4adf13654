// Stand-in for Firebase Instance ID (not served): this installation's registration token.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * One per process, with a random token made once.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The registration token; the same for the whole process. */
    public String getToken() {
        // This stub's token is never null, unlike the real one before registration.
        return token;
    }
}
