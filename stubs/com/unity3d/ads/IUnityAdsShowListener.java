/*
 * Stand-in for Unity Ads, which no registry here serves: no network and no ad is drawn. Only the
 * members this app calls, of the older listener API and of the newer initialize/load/show one.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
