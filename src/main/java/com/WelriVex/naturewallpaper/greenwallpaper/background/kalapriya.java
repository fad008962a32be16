/*
 * Picks one of three ad SDKs (Google Mobile Ads, Facebook, Unity Ads) by comparing adType with
 * network keys that init reads from the "indicatorsarmor" preferences, then loads and shows
 * interstitials through it. loadAndShow loads an ad and shows it as soon as it arrives, while
 * preload only loads one that isPreloadedReady checks and showPreloaded shows later; each path
 * keeps its own ad objects and placement. Showing goes through showPendingAd, either at once or
 * after langley returns to onActivityResult with requestCode, and the shared fromCallback flag
 * picks which path's ad it shows. Per-day show ("ropes") and click ("student") counters are kept
 * in preferences and read back by getDailyShows, getDailyClicks and isAllowedByFrequency. Every
 * field is static, so init must run first and setAdType before any load.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Holds only static state and static methods, so every activity that uses it shares one set of ad
 * objects, placements and flags.
 */
@SuppressWarnings("unused")
public class kalapriya {
    /**
     * Lower-cased by setAdType, then compared with adMobKey, facebookKey and unityKey in that
     * order, so the first equal key wins. A stored key with upper-case letters can never match. If
     * the keys are missing they all default to "", and an adType of "" then selects AdMob.
     */
    private static String adType;

    /**
     * Set by loadAndShow and read by its click and finish callbacks when they fire, not when they
     * are registered.
     */
    public static String loadPlacement;
    /**
     * Written by both load methods and never read within this class.
     */
    public static String lastPlacement;

    private static String facebookKey;
    private static String adMobKey;
    private static String unityKey;

    /**
     * Incremented by each loadAndShow and preload call, including calls that fail;
     * isPreloadedReady answers false while it is 0. Only init's first run resets it.
     */
    private static int loadAttempts;
    /**
     * Set only by showPreloaded, yet used as the Toast context in isPreloadedReady and
     * showPendingAd.
     */
    private static Context appContext;

    /**
     * Set only by showPreloaded; langley is started from it on that path.
     */
    private static Activity hostActivity;
    /**
     * Set by both load methods. Unity shows use it, showLoaded starts langley from it, and
     * isPreloadedReady and showPreloaded compare its class name with the caller's.
     */
    private static Activity currentActivity;
    private static Context toastContext;

    private static AdRequest adRequest;
    /**
     * The ad that loadAndShow loads; showPendingAd shows it only while fromCallback is true.
     */
    private static InterstitialAd adMobInterstitial;
    /**
     * The ad that preload loads; showPendingAd shows it when fromCallback is false.
     */
    public static InterstitialAd preloadedAdMob;

    private static String fallbackCode;

    /**
     * Parsed once in init. onActivityResult acts only on results that carry this code.
     */
    private static int requestCode;
    /**
     * true after showLoaded and false after showPreloaded; it tells showPendingAd which path's ad
     * to show.
     */
    private static boolean fromCallback;

    /**
     * Reassigned by almost every method and callback. Each assignment opens the same
     * "indicatorsarmor" file, so listeners read the same data whichever activity set it last.
     */
    private static SharedPreferences prefs;

    private static String dash;
    private static String empty;

    /**
     * Appended to AdMob failure codes and to log lines; it defaults to "" when init finds no
     * stored value.
     */
    private static String logSuffix;

    /**
     * Set by both show methods and never read within this class.
     */
    public static String shownPlacement;
    public static String preloadPlacement;
    /**
     * Loaded by loadAndShow and shown from its own onAdLoaded. fbInterstitialShared belongs to
     * preload.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitialShared;

    /**
     * Filled from the part before "#" in loadAndShow's key; reset to "" on each Unity load and by
     * isPreloadedReady.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * preload's copies of the Unity ids, kept apart so a loadAndShow call does not change what
     * showPendingAd shows for the preloaded ad.
     */
    public static String preloadUnityGameId = "";
    public static String preloadUnityPlacementId = "";

    /**
     * A null str throws NullPointerException here. toLowerCase uses the default locale.
     */
    public static void setAdType(String str) {
        adType = str.toLowerCase();
    }

    public static void init(Activity activity) {
        // Later calls keep the cached values even if the stored keys change. A missing "burnett"
        // still leaves facebookKey non-null (the empty string), so the block never runs twice.
        // init must run before any method that builds a dated key, because dash and empty are set
        // only here and a null dash makes replace throw.
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
            // Reset only on this first run; later init calls keep the count.
            loadAttempts = 0;
            empty = "";
            logSuffix = prefs.getString("frankly", empty);
            fallbackCode = prefs.getString("violated", empty);

            facebookKey = prefs.getString("burnett", empty);
            adMobKey = prefs.getString("career", empty);
            unityKey = prefs.getString("blunt", empty);

            // Runs once, on the first call to init. A stored "councillor" value, or the
            // "violated" fallback when it is missing, must parse as an int. Otherwise
            // NumberFormatException escapes this method, since it has no try.
            requestCode = Integer.parseInt(prefs.getString("councillor", fallbackCode));
            dash = "-";
        }
    }

    /**
     * Reads the per-placement show count for today, for example the count under "ropes" + the
     * eight-digit date + "home" when str is "home"; a key never written gives 0.
     */
    public static long getDailyShows(Activity activity, String str) {
        // The key is a prefix, then java.sql.Date's yyyy-mm-dd with the dashes removed (yyyymmdd),
        // then the placement. So counters are per placement per local calendar day and start again
        // from 0 each day. "ropes" counts are written by showPreloaded and showLoaded.
        String format = "ropes" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + str;
        // Stores this activity's preferences in the shared field, which every callback reads
        // later.
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        Long valueOf = prefs.getLong(format, 0);
        return valueOf;
    }

    /**
     * Reads today's "student" count for placement str. The AdMob leave-application, Facebook click
     * and Unity completed or error callbacks raise it, and a missing key gives 0.
     */
    public static long getDailyClicks(Activity activity, String str) {
        String format = "student" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + str;
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        Long valueOf = prefs.getLong(format, 0);
        return valueOf;
    }

    // Counts a call and allows an ad after the first l calls, then every l2 calls, while the stored limit is below l3
    public static Boolean isAllowedByFrequency(Activity activity, String str, Long l, Long l2, Long l3) {
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String str2 = "autos" + str;
        // The call count is raised and saved before the checks, so it grows by one on every call,
        // including those that return false.
        Long valueOf = prefs.getLong(str2, 0L) + 1;
        edit.putLong(str2, valueOf);
        edit.apply();
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        Long valueOf2 = prefs.getLong("chitragupta" + str, 0L);
        // Example with l=2, l2=3: calls 1 and 2 fail valueOf <= l; call 3 gives 0 % 3 = 0 and
        // passes; calls 4 and 5 give 1 and 2; call 6 gives 3 and passes. So ads fall on calls 3,
        // 6, 9 and so on.
        Long valueOf3 = (valueOf - l) - 1;
        // An l2 of 0 throws ArithmeticException, and a null Long throws on unboxing; neither is
        // caught here. The "chitragupta" count is only read within this class.
        if (valueOf.longValue() <= l.longValue() || valueOf3.longValue() % l2.longValue() != 0 || valueOf2.longValue() >= l3.longValue()) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }


    /**
     * Loads an interstitial and shows it as soon as it loads. The Facebook and Unity paths show it
     * directly. The AdMob path goes through showLoaded, which may first open langley. extra is
     * unboxed when showLoaded is called, so it must not be null.
     */
    public static void loadAndShow(final String keyStr, Activity activity, final Long extra, final String placement) {
        // Assigned before the try, so the catch block below can still read prefs.
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            loadPlacement = placement;
            lastPlacement = placement;
            // Counted before adType is checked, so a call whose adType matches no network still
            // makes isPreloadedReady's zero check pass.
            loadAttempts++;

            // A null adType throws here. The catch only logs it, and nothing loads.
            if (adType.equals(adMobKey)) {
                adMobInterstitial = new InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(keyStr);
                adRequest = new AdRequest.Builder().build();

                // The listener is attached to this call's object, but onAdLoaded checks the shared
                // field, which a later loadAndShow call may already have replaced.
                adMobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // The listener passes the placement it captured, but
                            // onAdLeftApplication below reads loadPlacement at callback time. A later
                            // loadAndShow call therefore changes which placement a leave-application is
                            // counted against.
                            kalapriya.showLoaded(currentActivity, extra, placement);
                        }
                    }

                    public void onAdFailedToLoad(int i) {
                        // The failure code goes to standard output with logSuffix appended; it
                        // becomes a toast only when "poison" is true.
                        System.out.println(i + logSuffix);

                        if (prefs.getBoolean("poison", false)) {
                            Toast.makeText(toastContext, i + logSuffix, 1).show();
                        }
                    }

                    public void onAdLeftApplication() {
                        // Counts a leave-application as a click for today under loadPlacement,
                        // then again under the placement named by "tenders".
                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String str = "student" + date.replace(dash, empty) + loadPlacement;
                        Long valueOf = prefs.getLong(str, 0) + 1;
                        edit.putLong(str, valueOf);
                        // Example: with loadPlacement "home" and "tenders" holding "total", the
                        // keys are "student" + date + "home" and "student" + date + "total". If
                        // both names are equal, both reads see the old value, the second put
                        // writes the same number, and the count grows by one.
                        String str2 = "student" + date.replace(dash, empty) + prefs.getString("tenders", empty);
                        Long valueOf2 = prefs.getLong(str2, 0) + 1;
                        edit.putLong(str2, valueOf2);
                        edit.apply();
                        // Switches the shared field back to currentActivity's preferences, which
                        // are the same file.
                        prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {

                    }

                    public void onAdOpened() {

                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookKey)) {
                // The key is passed to the constructor as the Facebook placement id.
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, keyStr);

                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    public void onInterstitialDismissed(Ad ad) {

                    }

                    public void onError(Ad ad, AdError adError) {
                        // Prints only the message, without logSuffix.
                        System.out.println(adError.getErrorMessage() );

                        if (prefs.getBoolean("poison", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), 1).show();
                        }
                    }

                    // This shows without going through showLoaded, so a Facebook ad loaded here adds
                    // no "ropes" count.
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            fbInterstitial.show();
                        }
                    }

                    public void onAdClicked(Ad ad) {
                        // Works like the AdMob leave-application counter above: one today-dated
                        // "student" increment for loadPlacement and one for the "tenders"
                        // placement.
                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String str = "student" + date.replace(dash, empty) + loadPlacement;
                        Long valueOf = prefs.getLong(str, 0) + 1;
                        edit.putLong(str, valueOf);
                        String str2 = "student" + date.replace(dash, empty) + prefs.getString("tenders", empty);
                        Long valueOf2 = prefs.getLong(str2, 0L) + 1;
                        edit.putLong(str2, valueOf2);
                        edit.apply();
                        prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitial.loadAd();
            }else if (adType.equals(unityKey)) {
                // key holds "gameId#placementId"
                String[] split = keyStr.split("#");
                // Cleared first, so a key without exactly one "#" leaves both ids empty rather
                // than holding the previous values.
                unityGameId = "";
                unityPlacementId = "";
                if (split.length == 2) {
                    unityGameId = split[0];
                    unityPlacementId = split[1];
                    // If the placement is already ready, initialize is skipped and it is shown
                    // at once.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument is the SDK's test-mode flag, here taken from "poison".
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String zoneId) {
                                // The ready callback reports each placement id, so only the one
                                // requested here is shown.
                                if (zoneId.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            public void onUnityAdsStart(String zoneId) {

                            }

                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                                // Only COMPLETED and ERROR are counted in "student"; SKIPPED and
                                // any other state change nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String str = "student" + date.replace(dash, empty) + loadPlacement;
                                    Long valueOf = prefs.getLong(str, 0L) + 1;
                                    edit.putLong(str, valueOf);
                                    String str2 = "student" + date.replace(dash, empty) + prefs.getString("tenders", empty);
                                    Long valueOf2 = prefs.getLong(str2, 0) + 1;
                                    edit.putLong(str2, valueOf2);
                                    edit.apply();
                                    prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                                } else if (finishState != UnityAds.FinishState.SKIPPED && finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit2 = prefs.edit();
                                    String date2 = new Date(System.currentTimeMillis()).toString();
                                    String str3 = "student" + date2.replace(dash, empty) + loadPlacement;
                                    Long valueOf3 = prefs.getLong(str3, 0L) + 1;
                                    edit2.putLong(str3, valueOf3);
                                    String str4 = "student" + date2.replace(dash, empty) + prefs.getString("tenders", empty);
                                    Long valueOf4 = prefs.getLong(str4, 0L) + 1;
                                    edit2.putLong(str4, valueOf4);
                                    edit2.apply();
                                    prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("poison", false)) {
                                    Toast.makeText(toastContext, message, 1).show();
                                }
                            }
                        }, prefs.getBoolean("poison", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                } else if (prefs.getBoolean("poison", false)) {
                    Toast.makeText(toastContext, prefs.getString("mitul", empty), 1).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());

            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(toastContext, e.getMessage(), 1).show();
            }
        }
    }

    /**
     * Only preloads. Nothing is shown on load. The ad is shown later by showPreloaded through showPendingAd, with
     * fromCallback false. It fills preloadedAdMob, fbInterstitialShared, or preloadUnityGameId and preloadUnityPlacementId, apart
     * from loadAndShow's objects.
     */
    public static void preload(final String keyStr, Activity activity, String placement) {
        // As in loadAndShow, set before the try so the catch can use it.
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            // Read by preload's click and finish callbacks when they fire, so a later preload call
            // changes where they count.
            preloadPlacement = placement;
            lastPlacement = placement;
            loadAttempts++;
            if (adType.equals(adMobKey)) {
                // Replaces any earlier preloaded AdMob ad, loaded or not.
                preloadedAdMob = new InterstitialAd(activity);
                preloadedAdMob.setAdUnitId(keyStr);
                adRequest = new AdRequest.Builder().build();
                preloadedAdMob.setAdListener(new AdListener() {
                    // Empty: readiness is read later through preloadedAdMob.isLoaded() in
                    // isPreloadedReady.
                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int i) {
                        // Unlike loadAndShow, preload logs its errors under the "baptist" tag.
                        Log.e("baptist", i + logSuffix);
                        if (prefs.getBoolean("poison", false)) {
                            Toast.makeText(toastContext, i + logSuffix, 1).show();
                        }
                    }

                    public void onAdClosed() {
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        // Counted against preloadPlacement, not loadPlacement, so clicks on the
                        // preloaded ad stay with the placement it was preloaded for.
                        String str = "student" + date.replace(dash, empty) + preloadPlacement;
                        Long l = prefs.getLong(str, 0L) + 1;
                        edit.putLong(str, l);
                        String str2 = "student" + date.replace(dash, empty) + prefs.getString("tenders", empty);
                        Long l2 = prefs.getLong(str2, 0L) + 1;
                        edit.putLong(str2, l2);
                        edit.apply();
                        prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {

                    }
                });
                preloadedAdMob.loadAd(adRequest);
            } else if (adType.equals(facebookKey)) {
                // Replaces any earlier preloaded Facebook ad without destroying it.
                fbInterstitialShared = new com.facebook.ads.InterstitialAd(activity, keyStr);

                fbInterstitialShared.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    public void onInterstitialDismissed(Ad ad) {

                    }

                    public void onError(Ad ad, AdError adError) {
                        Log.e("baptist", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("poison", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), 1).show();
                        }
                    }

                    // Empty, so a Facebook ad loaded here waits until showPendingAd runs with
                    // fromCallback false.
                    public void onAdLoaded(Ad ad) {

                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String str = "student" + date.replace(dash, empty) + preloadPlacement;
                        Long valueOf = prefs.getLong(str, 0L) + 1;
                        edit.putLong(str, valueOf);
                        String str2 = "student" + date.replace(dash, empty) + prefs.getString("tenders", empty);
                        Long valueOf2 = prefs.getLong(str2, 0L) + 1;
                        edit.putLong(str2, valueOf2);
                        edit.apply();
                        prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitialShared.loadAd();
            }else if (adType.equals(unityKey)) {
                // key holds "gameId#placementId"
                String[] split = keyStr.split("#");
                // A key without exactly one "#" leaves both ids empty, and isPreloadedReady then
                // checks an empty placement id.
                preloadUnityGameId = "";
                preloadUnityPlacementId = "";
                if (split.length == 2) {
                    preloadUnityGameId = split[0];
                    preloadUnityPlacementId = split[1];
                    // When the placement is already ready, nothing more is done here;
                    // showPendingAd shows it later.
                    if (!UnityAds.isReady(preloadUnityPlacementId)) {
                        UnityAds.initialize(currentActivity, preloadUnityGameId, new IUnityAdsListener() {
                            // Left empty on purpose for this path, since showing waits for showPreloaded.
                            public void onUnityAdsReady(String zoneId) {

                            }

                            public void onUnityAdsStart(String zoneId) {

                            }

                            // Counts COMPLETED and ERROR finishes under preloadPlacement and the
                            // "tenders" placement, as loadAndShow's Unity listener does for
                            // loadPlacement.
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String str = "student" + date.replace(dash, empty) + preloadPlacement;
                                    Long valueOf = prefs.getLong(str, 0L) + 1;
                                    edit.putLong(str, valueOf);
                                    String str2 = "student" + date.replace(dash, empty) + prefs.getString("tenders", empty);
                                    Long valueOf2 = prefs.getLong(str2, 0L) + 1;
                                    edit.putLong(str2, valueOf2);
                                    edit.apply();
                                    prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                                } else if (finishState != UnityAds.FinishState.SKIPPED && finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit2 = prefs.edit();
                                    String date2 = new Date(System.currentTimeMillis()).toString();
                                    String str3 = "student" + date2.replace(dash, empty) + preloadPlacement;
                                    Long valueOf3 = prefs.getLong(str3, 0L) + 1;
                                    edit2.putLong(str3, valueOf3);
                                    String str4 = "student" + date2.replace(dash, empty) + prefs.getString("tenders", empty);
                                    Long valueOf4 = prefs.getLong(str4, 0) + 1;
                                    edit2.putLong(str4, valueOf4);
                                    edit2.apply();
                                    prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("poison", false)) {
                                    Toast.makeText(toastContext, message, 1).show();
                                }
                            }
                        }, prefs.getBoolean("poison", false));
                    }
                }
            } else if (prefs.getBoolean("poison", false)) {
                // Reads the message through toastContext's preferences, which is the same file as
                // prefs.
                Toast.makeText(toastContext, toastContext.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).getString("mitul", empty), 1).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("baptist", e.getMessage() + logSuffix);
            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(toastContext, e.getMessage(), 1).show();
            }
        }
    }

    /**
     * Tells whether the ad from preload is ready for this activity. It is false when no
     * loadAndShow or preload call has been made since the first init, or when the activity's local
     * class name differs from the one last passed to loadAndShow or preload.
     */
    public static boolean isPreloadedReady(Activity activity) {
        // currentActivity is null until the first loadAndShow or preload call.
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        // Only the class names are compared, so another instance of the same activity class still
        // counts as a match.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // By now adType matched on a load call or the ad objects are null, but a load call
            // with no match still leaves the count above 0.
            if (loadAttempts == 0) {
                return false;
            }
            // AdMob is checked first and answers preloadedAdMob.isLoaded(); the Facebook branch
            // answers fbInterstitialShared.isAdLoaded().
            if (!adType.equals(adMobKey)) {
                if (adType.equals(facebookKey)) {
                    if (fbInterstitialShared == null) {
                        return false;
                    }
                    return fbInterstitialShared.isAdLoaded();
                } else if (adType.equals(unityKey)) {
                    // Clears loadAndShow's Unity ids while checking only preload's placement.
                    unityGameId = "";
                    unityPlacementId = "";
                    return UnityAds.isReady(preloadUnityPlacementId);
                } else {
                    if (prefs.getBoolean("poison", false)) {
                        // appContext is set only by showPreloaded, so this toast uses whatever
                        // context that call stored.
                        Toast.makeText(appContext, prefs.getString("mitul", empty), 1).show();
                    }
                    return false;
                }
            } else if (preloadedAdMob == null) {
                return false;
            } else {
                return preloadedAdMob.isLoaded();
            }
        } catch (Exception e) {
            // An exception, such as a null adType, is logged and reported as not ready.
            Log.e("baptist", e.getMessage() + logSuffix);
            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(appContext, e.getMessage(), 1).show();
            }
            return false;
        }
    }

    /**
     * Shows preload's ad for the same activity class. currentActivity must already be set by
     * loadAndShow or preload, or the NullPointerException is caught and only logged.
     */
    public static void showPreloaded(Activity activity, long j, String placement) {
        // fromCallback is set before the try, so it stays false even when the class-name check
        // below returns early.
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        fromCallback = false;
        try {
            hostActivity = activity;
            // Kept for the Toasts in this method, showPendingAd and isPreloadedReady.
            appContext = activity.getApplicationContext();
            // A mismatch ends the call with no count and no show; the "telephones" text appears
            // only when "poison" is true.
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("poison", false)) {
                    Toast.makeText(appContext, prefs.getString("telephones", empty), 1).show();
                }
                return;
            }
            shownPlacement = placement;
            SharedPreferences.Editor edit = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            // The show counters go up here, before any ad is shown, and stay raised even if
            // langley later returns without RESULT_OK or the preloaded ad was never loaded.
            String str = "ropes" + date.replace(dash, empty) + placement;
            Long l = prefs.getLong(str, 0L) + 1;
            edit.putLong(str, l);
            // The same show is also added to the placement named by "tenders", as the click
            // counters do.
            String str2 = "ropes" + date.replace(dash, empty) + prefs.getString("tenders", empty);
            Long l2 = prefs.getLong(str2, 0L) + 1;
            edit.putLong(str2, l2);
            edit.apply();
            prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
            // A non-zero j opens langley first. The ad then waits for onActivityResult to see requestCode with
            // RESULT_OK. With 0 it is shown at once.
            if (j != 0) {
                // langley gets j as "acute" and the stored "fins" string as extras.
                Intent intent = new Intent(appContext, langley.class);
                intent.putExtra("acute", j);
                intent.putExtra("fins", prefs.getString("fins", empty));
                // onActivityResult below is a static method of this class, not an activity
                // override, so the host activity has to pass its result on for the ad to appear.
                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception e) {
            Log.e("baptist", e.getMessage() + logSuffix);
            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(appContext, e.getMessage(), 1).show();
            }
        }
    }

    /**
     * Called from loadAndShow's AdMob onAdLoaded. It sets fromCallback so showPendingAd picks loadAndShow's ad
     * objects. The intent is started from currentActivity, not from the activity argument.
     */
    public static void showLoaded(Activity activity, long j, String placement) {
        // Called only by loadAndShow's AdMob onAdLoaded within this class, with the placement that
        // call captured.
        prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        // fromCallback is one shared flag. Whichever of showPreloaded or showLoaded ran last decides which
        // ad a later onActivityResult shows.
        fromCallback = true;
        try {
            // Show counting here matches showPreloaded: today's "ropes" count for this placement
            // and for the "tenders" placement, both raised before the ad is shown.
            shownPlacement = placement;
            SharedPreferences.Editor edit = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String str = "ropes" + date.replace(dash, empty) + placement;
            Long l = prefs.getLong(str, 0L) + 1;
            edit.putLong(str, l);
            String str2 = "ropes" + date.replace(dash, empty) + prefs.getString("tenders", empty);
            Long l2 = prefs.getLong(str2, 0L) + 1;
            edit.putLong(str2, l2);
            edit.apply();
            prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
            Intent intent;
            if (j != 0) {
                // Stores "eaton" as "vermont" before langley opens. showPendingAd later overwrites it with
                // "ogden" when it shows.
                prefs.edit().putString("vermont", prefs.getString("eaton", empty)).apply();
                // Built with toastContext, the activity from the last load call, rather than the
                // activity argument.
                intent = new Intent(toastContext, langley.class);
                intent.putExtra("acute", j);
                intent.putExtra("fins", prefs.getString("fins", empty));
                // The request goes out from currentActivity, so that activity has to pass the
                // result to onActivityResult.
                currentActivity.startActivityForResult(intent, requestCode);
                return;
            }
            showPendingAd();
        } catch (Exception e) {
            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(toastContext, e.getMessage(), 1).show();
            }
        }
    }

    /**
     * Destroys both Facebook interstitials, or drops the references to both AdMob ones so later
     * readiness checks answer false. Unity has nothing to release, and an unknown adType only
     * shows "mitul" when "poison" is true.
     */
    public static void destroyAds(Activity activity) {
        try {
            // A null adType, before setAdType is called, skips every branch.
            if (adType != null) {
                if (!adType.equals(adMobKey)) {
                    if (adType.equals(facebookKey)) {
                        if (fbInterstitialShared != null) {
                            fbInterstitialShared.destroy();
                        }if (fbInterstitial != null) {
                            fbInterstitial.destroy();
                        }
                    } else if (!adType.equals(unityKey) && prefs.getBoolean("poison", false)) {
                        Toast.makeText(activity, prefs.getString("mitul", empty), 1).show();
                    }
                } else {
                    // Only the references are cleared; the AdMob objects are not destroyed.
                    if (preloadedAdMob != null) {
                        preloadedAdMob = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("baptist", e.getMessage());
            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(activity, e.getMessage(), 1).show();
            }
        }
    }

    // Shows the pending ad once the activity started with requestCode returns RESULT_OK
    static void onActivityResult(int code, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, does nothing, and the show counters
        // raised before langley opened stay as they are.
        if (code == requestCode && resultCode == Activity.RESULT_OK) {
            showPendingAd();
        }
    }

    // Shows the ad loaded by showLoaded's path when fromCallback is set, otherwise the one loaded by preload
    static void showPendingAd() {
        try {
            // Before each show, "ogden" is copied into "vermont". For AdMob and Facebook the copy
            // happens only when the chosen ad object exists; for Unity it always happens.
            String string = prefs.getString("ogden", empty);
            if (adType.equals(adMobKey)) {
                if (fromCallback) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("vermont", string).apply();
                        // fromCallback is true only after showLoaded, so this branch shows the ad
                        // from loadAndShow's path.
                        adMobInterstitial.show();
                    }
                } else if (preloadedAdMob != null) {
                    prefs.edit().putString("vermont", string).apply();
                    preloadedAdMob.show();
                }
            } else if (adType.equals(facebookKey)) {
                if (fromCallback) {
                    // In this class showLoaded is reached only from the AdMob path, so this
                    // Facebook branch runs only when fromCallback was left true by an earlier
                    // AdMob load.
                    if (fbInterstitial != null) {
                        prefs.edit().putString("vermont", string).apply();
                        fbInterstitial.show();
                    }
                } else if (fbInterstitialShared != null) {
                    prefs.edit().putString("vermont", string).apply();
                    fbInterstitialShared.show();
                }
            } else if (adType.equals(unityKey)) {
                if (fromCallback) {
                    prefs.edit().putString("vermont", string).apply();
                    // Unity shows go through currentActivity and the placement id saved by the
                    // matching load method; an empty id is passed to the SDK as is.
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("vermont", string).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacementId);
                }
            } else if (prefs.getBoolean("poison", false)) {
                Toast.makeText(appContext, prefs.getString("mitul", empty), 1).show();
            }
        } catch (Exception e) {
            // Errors, such as a null adType or prefs, are logged without logSuffix and toasted
            // only when "poison" is true.
            Log.e("baptist", e.getMessage());
            if (prefs.getBoolean("poison", false)) {
                Toast.makeText(appContext, e.getMessage(), 1).show();
            }
        }
    }
}
