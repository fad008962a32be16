/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
