/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.google.android.gms.ads;

/**
 * Listener of the older InterstitialAd.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
