// Stand-in for the Firebase Realtime Database (not served): the database whose tree is read over
// HTTP from the address in the system property "firebase.database.url".
package com.google.firebase.database;

/**
 * The one database of the process; its root reference starts every path.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        // This stub needs no initialised app, unlike the real getInstance.
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
