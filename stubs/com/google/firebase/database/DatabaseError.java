// Stand-in for the Firebase Realtime Database (not served): why a read failed.
package com.google.firebase.database;

/**
 * The cause of a failed read, as text.
 */
public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
