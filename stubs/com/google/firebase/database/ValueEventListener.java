/*
 * Stand-in for Firebase (Realtime Database), which no registry here serves: one in-memory tree per
 * process instead of the server. Only the members this app calls.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
