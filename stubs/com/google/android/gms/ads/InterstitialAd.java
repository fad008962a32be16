/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The older interstitial: loadAd reports through the AdListener, show opens and closes it.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        int error = MobileAds.takeLoadError();
        MobileAds.post(() -> {
            if (error != 0) {
                listener.onAdFailedToLoad(error);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
