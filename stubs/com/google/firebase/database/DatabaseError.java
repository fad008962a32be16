/*
 * Stand-in for Firebase (Realtime Database), which no registry here serves: one in-memory tree per
 * process instead of the server. Only the members this app calls.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
