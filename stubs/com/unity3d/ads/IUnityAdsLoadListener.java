/*
 * Stand-in for Unity Ads, which no registry here serves: no network and no ad is drawn. Only the
 * members this app calls, of the older listener API and of the newer initialize/load/show one.
 */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
