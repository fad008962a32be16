/*
 * Stand-in for Unity Ads, which no registry here serves: no network and no ad is drawn. Only the
 * members this app calls, of the older listener API and of the newer initialize/load/show one.
 */
package com.unity3d.ads;

/**
 * Listener of the older API.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState state);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
