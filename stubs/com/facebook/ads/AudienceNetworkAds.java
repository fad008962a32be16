/*
 * Stand-in for Facebook Audience Network, which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static int nextLoadError;

    public static void initialize(Context context) {
    }

    /**
     * For tests: the next load fails with this error code.
     */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    static int takeLoadError() {
        int code = nextLoadError;
        nextLoadError = 0;
        return code;
    }
}
