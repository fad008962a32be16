/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Loads complete on the main looper, as loaded unless a test asked for a failure with failNextLoad.
 */
public class MobileAds {
    private static int nextLoadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /**
     * For tests: the next load fails with this error code.
     */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    /**
     * The error code of the load now starting, 0 when it loads.
     */
    public static int takeLoadError() {
        int code = nextLoadError;
        nextLoadError = 0;
        return code;
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
