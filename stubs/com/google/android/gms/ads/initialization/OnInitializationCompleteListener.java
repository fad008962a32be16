/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
