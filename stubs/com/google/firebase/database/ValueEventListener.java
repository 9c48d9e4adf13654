// Stand-in for the Firebase Realtime Database (not served): the listener of a value read.
package com.google.firebase.database;

/**
 * Told the value read, or why the read failed.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
