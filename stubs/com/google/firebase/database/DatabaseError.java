// Stand-in for the Firebase Realtime Database (not served): why a read failed.
package com.google.firebase.database;

/**
 * A failed read; the app reads nothing of it.
 */
public class DatabaseError {
}
