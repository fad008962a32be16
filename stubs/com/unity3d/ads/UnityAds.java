/*
 * Stand-in for Unity Ads, which no registry here serves: no network and no ad is drawn. Only the
 * members this app calls, of the older listener API and of the newer initialize/load/show one.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Initialization and loads complete on the main looper; a loaded placement is ready until shown.
 */
public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    public enum UnityAdsError { SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static final Set<String> ready = new HashSet<>();
    private static final Set<String> asked = new HashSet<>();
    private static IUnityAdsListener listener;
    private static int shown;

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener initializationListener) {
        post(initializationListener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
        post(() -> {
            ready.add(placementId);
            loadListener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener showListener) {
        if (!ready.remove(placementId)) {
            showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready: " + placementId);
            return;
        }
        shown++;
        showListener.onUnityAdsShowStart(placementId);
        showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }

    /**
     * For tests: how many ads have been shown.
     */
    public static int shown() {
        return shown;
    }

    /**
     * Older API: the SDK readies a game's placements after initialize; here, those the app has
     * asked about.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        post(() -> {
            for (String placementId : asked) {
                if (ready.add(placementId)) listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            return;
        }
        shown++;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
