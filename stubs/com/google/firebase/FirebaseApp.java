/*
 * Stand-in for Firebase (Realtime Database), which no registry here serves: one in-memory tree per
 * process instead of the server. Only the members this app calls.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }
}
