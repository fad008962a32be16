/*
 * Shows interstitial ads from AdMob, Audience Network or Unity through one static API, picking
 * among up to three placements by per-day show and click caps and a request-frequency rule.
 * startAds() runs initAds(), makes sure a config is stored under "mega", and applies it through
 * applyRemoteConfig(), which calls pickAndLoadAd(). When online, it then compares a version number
 * in Firebase Realtime Database with the stored one, pushing the local config when the remote has
 * none and fetching the remote record when it is newer. Callers then use pickAndShowAd();
 * loadAd(), isAdReady() and showSelectedAd() share state through static fields such as
 * currentType, adUnitId, activePlacement, activeConfig and the adLoading and adShowing flags. All
 * settings and counters live in the "indicatorsarmor" SharedPreferences, and daily counts sit in
 * keys that embed the current day, so loadSettings() has to fill those preferences before
 * initAds() parses numbers from them.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class carte {
    /**
     * The Audience Network ad of the current load. loadAd() creates it, and its listener clears it
     * on error, dismissal or click.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Set in onAdLoaded and cleared when a new load starts, when the load fails, or as soon as the
     * ad is shown.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Version number of the bundled config, parsed from "shatrujit". persistConfig() stores it as
     * "agree" and pushRemoteValue() sends it to the database.
     */
    private static long localValue;
    /**
     * Fallback for string preference reads, set in initAds(). Comparing "mega" against it tells
     * initAds() and startAds() whether a config is stored yet.
     */
    private static String defaultValue;
    /**
     * Value of "maverick"; it is the fallback when "shatrujit" or "leasing" is parsed as a number.
     */
    private static String fallbackValue;
    private static Activity currentActivity;
    /**
     * Network name read from preferences. A config's network field is compared with admobType,
     * facebookType and unityType to choose the SDK.
     */
    private static String admobType;
    /**
     * Placement picked by the last pickAndShowAd() call, or a single space when none qualified.
     */
    private static String chosenPlacement;
    /**
     * Unit id of the current load. isAdReady() only reports ready when the caller's unit matches
     * it.
     */
    private static String adUnitId;
    private static FirebaseDatabase database;
    private static String dateSeparator;
    /**
     * Version read from the database in startAds(); null until that read completes.
     */
    private static Long remoteValue;
    private static Context toastContext;
    /**
     * When true, errors are also shown as toasts. applyRemoteConfig() sets it from the stored
     * config.
     */
    private static boolean debugMode;
    private static AdRequest adRequest;
    private static Context appContext;
    /**
     * Parsed from a Unity unit id of the form "gameId#placementId" each time a Unity load starts.
     */
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    /**
     * Non-null means a Unity load has been started; isAdReady() checks it before trusting
     * unityLoaded.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * These six fields hold the arguments of the last pickAndLoadAd() call, so the load-failure
     * callbacks can retry with them.
     */
    private static String placementId1;
    private static String placementId2;
    private static String placementId3;
    private static String config1;
    private static String config2;
    private static String config3;
    private static String unityType;
    private static String errorSuffix;
    /**
     * Config picked by the last pickAndShowAd() or pickAndLoadAd() call.
     */
    private static parakram selectedConfig;
    /**
     * Version of the stored config, read from "agree", or 0 when no config is stored.
     */
    private static Long storedValue;
    private static String facebookType;
    /**
     * Network of the current load; null after pickAndLoadAd() finds no qualifying placement.
     */
    private static String currentType;
    /**
     * Ready flags for Unity and AdMob; loadAd() clears both, and the load callbacks set them.
     */
    private static boolean unityLoaded;
    private static boolean admobLoaded;
    private static int followUpCount;
    /**
     * Activity that started the current load; the SDK loads are given this activity.
     */
    private static Activity loadActivity;
    /**
     * Placement of the current load. Show counts are written under it, not under the placement
     * passed to showSelectedAd().
     */
    private static String activePlacement;
    private static Activity mainActivity;
    private static long countdownSeconds;
    /**
     * Number of loads started since initAds() reset it to zero.
     */
    private static int loadCount;
    /**
     * Whether the current load should show its ad as soon as it arrives.
     */
    private static boolean autoShow;
    /**
     * The isAutoShow argument of startAds(); applyRemoteConfig() passes it on to pickAndLoadAd().
     */
    private static boolean startAutoShow;
    /**
     * Config of the current load; the auto-show path reads its frequency limits when the ad
     * arrives.
     */
    private static parakram activeConfig;
    private static Activity unlockedActivity;
    /**
     * True from the start of loadAd() until a load callback clears it; while set, loadAd() returns
     * at once, so only one load runs at a time.
     */
    private static boolean adLoading;
    /**
     * When false, pickAndShowAd() and pickAndLoadAd() do nothing and return false.
     */
    public static boolean adsEnabled;
    /**
     * Placement of the last show attempt. The click callbacks count clicks under it.
     */
    private static String lastPlacement;
    /**
     * Set just before an ad is shown and cleared by the SDK callbacks. While it is true,
     * showSelectedAd() returns before counting or showing.
     */
    private static boolean adShowing;
    /**
     * Config and placement picked by the last pickAndLoadAd() call.
     */
    private static parakram chosenConfig;
    private static String selectedPlacement;
    private static SharedPreferences prefs;
    private static boolean adPending;
    /**
     * Initializes the AdMob and Audience Network SDKs and resets the load and show flags. Reads
     * placement names and limits from preferences, and writes the local default config if none is
     * stored yet. startAds() calls this first.
     */
    public static void initAds(Activity activity) {
        // The completion listener is empty, so loads started later do not wait for AdMob
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener(){
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AudienceNetworkAds.initialize(activity);

        // defaultValue has to be set before the reads below, because every one of them uses it as
        // its default.
        defaultValue = "";
        dateSeparator = "-";

        SharedPreferences prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        fallbackValue = prefs.getString("maverick", defaultValue);
        // Both values parse the same "shatrujit" string, with "maverick" as fallback. A
        // non-numeric value throws NumberFormatException, and nextInt() below throws
        // IllegalArgumentException unless storyRange is positive.
        int storyRange = Integer.parseInt(prefs.getString("shatrujit", fallbackValue));
        localValue = Long.parseLong(prefs.getString("shatrujit", fallbackValue));
        // The eighteen names read here are used only as suffixes of the "stories" keys written
        // below.
        final String typeInterstitialUnity = prefs.getString("manor", defaultValue);
        final String unitPlacement3 = prefs.getString("packard", defaultValue);
        final String ratingUnityInterstitial = prefs.getString("deborah", defaultValue);
        final String typeRewardedFacebook = prefs.getString("westerns", defaultValue);
        final String typeAppOpenUnity = prefs.getString("licence", defaultValue);
        final String typeSmartbannerAdmob = prefs.getString("toons", defaultValue);
        final String typeAppOpenFacebook = prefs.getString("soma", defaultValue);
        final String ratingRewardedUnity = prefs.getString("shadow", defaultValue);
        final String ratingAppOpenUnity = prefs.getString("operated", defaultValue);
        final String ratingInterstitialUnity = prefs.getString("novels", defaultValue);
        final String configRewardedFacebook = prefs.getString("baked", defaultValue);
        final String unitBannerUnity = prefs.getString("swapping", defaultValue);
        final String ratingRewardedAdmob = prefs.getString("radio", defaultValue);
        final String unitAppOpenUnity = prefs.getString("aakar", defaultValue);
        final String ratingAppOpenAdmob = prefs.getString("acalendra", defaultValue);
        final String unitInterstitialAdmob = prefs.getString("nicht", defaultValue);
        final String ratingInterstitialFacebook = prefs.getString("trailing", defaultValue);
        final String unitInterstitialUnity = prefs.getString("reflected", defaultValue);

        // Resetting these flags means a load or show left unfinished by an earlier run cannot
        // block the first load of this run.
        adLoading=false;
        adShowing=false;
        adsEnabled = true;
        debugMode =false;

        // These three counters are set back to zero on every initialization.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("assistance", 0L);
        editor.putLong("aimed", 0L);
        editor.putLong("throughout", 0L);

        // Each "stories"+name entry gets a random value in 1..storyRange, drawn again on every
        // init. isBlockedByFrequency() blocks a placement once this value reaches the config's
        // storiesLimit. With storyRange 5 and storiesLimit 3, the draws 3, 4 and 5 block it, so
        // the placement is off for the whole run in about three runs out of five. When two names
        // are equal, the later write wins.
        long rand = new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+typeAppOpenUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+unitAppOpenUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingInterstitialUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+unitInterstitialAdmob, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+configRewardedFacebook, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+typeRewardedFacebook, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingRewardedAdmob, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+typeInterstitialUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+typeSmartbannerAdmob, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingInterstitialFacebook, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+unitPlacement3, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingUnityInterstitial, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+unitBannerUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingAppOpenUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+unitInterstitialUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingAppOpenAdmob, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+ratingRewardedUnity, rand);
        rand= new Random().nextInt((storyRange)) + 1;
        editor.putLong("stories"+typeAppOpenFacebook, rand);
        editor.apply();

        // With loadCount at zero, isAdReady() reports nothing ready until loadAd() runs again.
        loadCount=0;
        errorSuffix = prefs.getString("tampa", defaultValue);
        fallbackValue = prefs.getString("maverick", defaultValue);
        facebookType = prefs.getString("ironic", defaultValue);
        admobType = prefs.getString("rita", defaultValue);
        unityType = prefs.getString("graduated", defaultValue);
        // Parses "leasing" with "maverick" as fallback, so the same NumberFormatException rule as
        // above applies.
        followUpCount = Integer.parseInt(prefs.getString("leasing", fallbackValue));
        storedValue = 0L;
        // storedValue stays 0 when "mega" is absent or "agree" is 0. In both cases the local
        // config is written, and its version becomes the stored one.
        String pillsString = prefs.getString("mega", defaultValue);
        if(!pillsString.equals(defaultValue)){
            storedValue = prefs.getLong("agree", 0);
        }
        if(storedValue == 0L){
            persistConfig(activity);
            storedValue = localValue;
        }
    }

    /**
     * Returns the XOR of each character of a with the matching character of b, as two lowercase
     * hex digits per character. b is repeated to cover a, and the result has exactly a.length()
     * pairs. For example, "A" (0x41) with "B" (0x42) gives "03".
     */
    private static String xorHex(String a, String b)
    {
        // XOR the values
        while (b.length() < a.length()){

            // Doubling, rather than appending b once, can make b much longer than a; only its
            // first a.length() characters are used.
            b = b + b;

        }
        String result = "";
        int c;
        for(int i = 0; i<a.length();i++)
        {
            c= Integer.valueOf(a.charAt(i)) ^ Integer.valueOf(b.charAt(i));
            String comp = Integer.toHexString(c);
            // Pads single-digit values, so 0x3 becomes "03" and each input character stays two
            // digits wide. Character codes above 0xFF give more than two digits.
            if(comp.length()<2)
                comp = "0"+comp;
            if(i==0){
                result =  comp;
            }
            else{
                result=result+comp;
            }

        }
        // Return the result
        return result;
    }

    /**
     * Reports whether the ad of the current load is ready to show for this type and unit. It needs
     * a matching network and unit, a load since initAds(), and a loaded ad object for that
     * network. It also records cActivity as currentActivity.
     */
    private static boolean isAdReady(Activity cActivity, String type, String adUnitId2){
        currentActivity = cActivity;
        // This check comes first, so when pickAndLoadAd() has cleared currentType and adUnitId,
        // the adUnitId comparison below is never reached.
        if (currentType == null)
        {
            return false;
        }

        if (!currentType.equals(type))
        {
            return false;
        }

        // A load for a different unit on the same network does not count as ready for this one.
        if (!adUnitId.equals(adUnitId2))
        {
            return false;
        }

        if (loadActivity == null)
        {
            return false;
        }

        if (cActivity == null)
        {
            return false;
        }

        try
        {
            // loadCount of 0 means no loadAd() has run since initAds() reset it.
            if (loadCount == 0)
            {
                return false;
            }
            else
            {
                if (type.equals(admobType))
                {
                    if (admobInterstitial == null)
                    {
                        return false;
                    }
                    else
                    {
                        // admobLoaded is set in onAdLoaded. admobInterstitial is cleared as soon as the ad
                        // is shown, so a shown ad never counts as ready.
                        return admobLoaded;
                    }
                }
                else if (type.equals(facebookType))
                {
                    if (facebookInterstitial == null)
                    {
                        return false;
                    }
                    else
                    {
                        // Audience Network keeps its own loaded state, so no flag is kept for it
                        // here.
                        return facebookInterstitial.isAdLoaded();
                    }
                }
                else if (type.equals(unityType))
                {
                    // unityLoaded is set in onUnityAdsAdLoaded and cleared in onUnityAdsShowStart,
                    // so a Unity ad counts as ready only between load and show.
                    if (unityShowListener == null)
                    {
                        return false;
                    }
                    else
                    {
                        return unityLoaded;
                    }
                }
            }
        }
        catch (Exception e) {
            // The log line appends errorSuffix to the exception message.
            Log.e("asap",e.getMessage() + errorSuffix );
            if(debugMode) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return false;
        }


        // Reached when type matches none of the three network names.
        return false;
    }

    /**
     * Picks the first of up to three placements whose config has an ad unit and is
     * under today's show and click caps. If that ad is not ready, it starts a load that shows on
     * arrival and returns true. If it is ready and the frequency rule allows, it shows it and
     * returns true. Returns false when adsEnabled is false, no placement qualifies, the show is held
     * back, or showing throws.
     */
    public static boolean pickAndShowAd(Activity cActivity, String placementId1, String config1, String placementId2, String config2, String placementId3, String config3) {

        // The three placement/config pairs are tried in order, and the first that has an ad unit
        // and is under both daily caps wins.
        SharedPreferences prefs=cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        currentActivity = cActivity;

        // Null configs become empty strings before they are wrapped, so every placement still gets
        // a parakram whose adUnitId can be compared.
        if(config1==null)
        {
            config1 = "";
        }
        parakram config1p = new parakram(config1);


        if(config2==null)
        {
            config2 = "";
        }
        parakram config2p = new parakram(config2);

        if(config3==null)
        {
            config3 = "";
        }
        parakram config3p = new parakram(config3);

        long globalBan = prefs.getLong("libby", 0);
        if(adsEnabled){
            // Placement 1's counts are read first. Placements 2 and 3 are read only when the one
            // before them fails the test.
            long showsToday = getDailyShows(cActivity, placementId1);
            long clicksToday = getDailyClicks(cActivity, placementId1);

            // Clearing the choice first means an earlier call's pick cannot leak into this one
            // when no placement qualifies.
            selectedConfig = null;
            chosenPlacement = " ";

            // maxDailyShows caps today's shows and maxDailyClicks caps today's clicks for this placement. Both
            // counts come from date-keyed entries, so they start from zero each new day.
            if(!config1p.adUnitId.equals("") && showsToday<config1p.maxDailyShows && clicksToday<config1p.maxDailyClicks ){
                selectedConfig = config1p;
                chosenPlacement = placementId1;
            }
            else {
                // Example: config1 allows 5 shows a day and placement1 already has 5 today, so 5<5
                // fails and placement2 is tested next.
                showsToday = getDailyShows(cActivity, placementId2);
                clicksToday = getDailyClicks(cActivity, placementId2);
                if(!config2p.adUnitId.equals("") && showsToday<config2p.maxDailyShows && clicksToday<config2p.maxDailyClicks ){
                    selectedConfig = config2p;
                    chosenPlacement = placementId2;
                }
                else {
                    showsToday = getDailyShows(cActivity, placementId3);
                    clicksToday = getDailyClicks(cActivity, placementId3);
                    if(!config3p.adUnitId.equals("") && showsToday<config3p.maxDailyShows && clicksToday<config3p.maxDailyClicks ){
                        selectedConfig = config3p;
                        chosenPlacement = placementId3;
                    }
                }
            }
            if (selectedConfig != null)
            {
                // Not ready: a load starts that shows the ad on arrival, and true is returned
                // although nothing has been shown yet. If a load is already running, loadAd()
                // returns at once and true is still returned.
                if (!isAdReady(cActivity, selectedConfig.network, selectedConfig.adUnitId) )
                {
                    loadAd(selectedConfig, cActivity, chosenPlacement, true);
                    return true;
                }
                else
                {
                    // Every call here adds one to the placement's request counter, even when the
                    // result is blocked. A ready ad that is held back returns false.
                    if( !isBlockedByFrequency(cActivity,chosenPlacement,selectedConfig.skipRequests, selectedConfig.showEvery, selectedConfig.storiesLimit )){

                        try {
                            // The application context is kept for toasts, so the catch block below
                            // and showSelectedAd() do not need the activity.
                            unlockedActivity = cActivity;
                            toastContext = cActivity.getApplicationContext();
                            showSelectedAd(cActivity, selectedConfig.network, chosenPlacement);
                            return true;
                        } catch (Exception e) {
                            Log.e("asap",e.getMessage() + errorSuffix );
                            if(debugMode) {
                                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                }
            }
        }
        return false;
    }


    /**
     * Today's show count for a placement, kept under "strippers" plus the day stamp plus the
     * placement. java.sql.Date.toString() gives yyyy-mm-dd in the default time zone, and dropping
     * the dashes leaves an eight-digit stamp, so a new local day starts the count at zero.
     */
    public static long getDailyShows(Activity cActivity, String placementId){
        SharedPreferences prefs=cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        String showUTC = new Date(System.currentTimeMillis()).toString();
        if(showUTC==null)
        {
            showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        showUTC = showUTC.replace("-","");

        String key = "strippers" + showUTC + placementId;

        return  cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).getLong(key, 0);

    }

    /**
     * Same day-stamp scheme as getDailyShows(), under the "canonical" prefix, which the click
     * callbacks increment.
     */
    private static long getDailyClicks(Activity cActivity, String placementId){
        SharedPreferences prefs=cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        String showUTC = new Date(System.currentTimeMillis()).toString();
        if(showUTC==null ) {
            showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        showUTC = showUTC.replace("-","");
        String key = "canonical" + showUTC + placementId;
        return prefs.getLong(key, 0);
    }

    /**
     * Placement of the last show attempt, or null before the first one.
     */
    public static String getLastPlacement(){
        return  lastPlacement;
    }

    /**
     * Returns true when the ad must be held back on this request and false when it may be shown.
     * It counts the request first, so repeated calls change the result.
     */
    private static Boolean isBlockedByFrequency(Activity cActivity, String placementId, Long skipRequests, Long showEvery, Long storiesLimit){
        boolean isBlocked = true;

        SharedPreferences prefs = cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A per-placement request counter that only grows; no method of this class resets it.
        String key = "wars" + placementId;
        Long storedAdCount = prefs.getLong(key, 0);
        // The request is counted before the test below, so the first call for a placement sees
        // storedAdCount 1.
        storedAdCount++;
        editor.putLong(key, storedAdCount);
        editor.apply();

        // saves is the value under "stories"+placement. Once it reaches storiesLimit, the placement is
        // blocked whatever the request count.
        Long saves = cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).getLong("stories" + placementId, 0);

        // extra counts the requests after the first skipRequests ones, so the ad is allowed on request
        // skipRequests+1 and then every showEvery requests. With skipRequests 2 and showEvery 3, requests 1, 2,
        // 4 and 5 are blocked, and 3, 6 and 9 are allowed. showEvery must not be zero, or the modulo
        // throws ArithmeticException; a null argument throws on unboxing.
        Long extra = storedAdCount - skipRequests -1;

        // Show only after the first "skipRequests" requests, then every "showEvery" requests, while below "storiesLimit"
        if (storedAdCount <= skipRequests  || (extra % showEvery  != 0) || saves>=storiesLimit)
        {
            isBlocked = true;
        }
        else
        {
            isBlocked = false;
        }

        // The result is boxed into a Boolean, and callers unbox it with "!".
        return isBlocked;
    }

    /**
     * Reads the whole remote record, replaces the local config and its version with it, and
     * reapplies. It uses database and mainActivity, which only startAds() sets, so it must run after
     * startAds().
     */
    private static void fetchRemoteValue(Activity activity){
        SharedPreferences prefs=activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        String rootId = prefs.getString("maturity", defaultValue);
        String instanceId = prefs.getString("teachers", defaultValue);

        // Same record path as startAds() and pushRemoteValue(): the "maturity" value followed by
        // the "teachers" value.
        DatabaseReference myRef = database.getReference(rootId+instanceId);

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole record is mapped onto taxpayer; blanket holds the config and dwijaraj
                // its version.
                taxpayer fbValues= dataSnapshot.getValue(taxpayer.class);
                if (fbValues !=null){
                    SharedPreferences prefs=mainActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    Gson gson = new Gson();
                    // Config and version go under the keys persistConfig() uses, so the next
                    // startAds() sees the remote version as the stored one.
                    editor.putString("mega", gson.toJson(fbValues.blanket));
                    editor.putLong("agree", fbValues.dwijaraj);
                    editor.apply();
                    // Applying the new config calls pickAndLoadAd() again. If a load is still
                    // running, loadAd() returns at once and the new config takes effect only on
                    // later calls.
                    applyRemoteConfig(mainActivity);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the listener in startAds(), this one shows the error whatever debugMode
                // is.
                Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Starts one load for the given config and keeps its placement, unit and config in static
     * fields for the callbacks and isAdReady(). The SDK is chosen by comparing config1p.network
     * with the three network names. When autoShow is set, the ad is shown on arrival if
     * isBlockedByFrequency() allows it.
     */
    private static void loadAd(final parakram config1p, final Activity cActivity, final String placementId, boolean autoShow)
    {
        // adLoading is set before any work, so a second call made while a load runs returns
        // without touching the current load's state.
        if (adLoading) return;
        adLoading = true;
        prefs=cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        countdownSeconds = config1p.countdownSeconds;
        // The parameter hides the field of the same name, so the class prefix is needed to store
        // it.
        carte.autoShow = autoShow;
        currentType = config1p.network;
        loadActivity = cActivity;
        currentActivity = cActivity;
        adUnitId = config1p.adUnitId;
        activePlacement = placementId;
        // isAdReady() treats a count of zero as "nothing loaded".
        loadCount = loadCount + 1;
        activeConfig = config1p;
        appContext = cActivity.getApplicationContext();
        try
        {
            // Dropping the previous ad objects and ready flags keeps isAdReady() from reporting a
            // stale ad from another network or unit.
            admobInterstitial = null;
            facebookInterstitial = null;
            unityShowListener = null;
            adPending = false;

            unityLoaded = false;
            admobLoaded = false;

            if (currentType.equals(admobType))
            {
                List<String> testDeviceIds = Arrays.asList("your device id should go here");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);


                // One request object is built per AdMob load and kept in a field.
                adRequest = new AdRequest.Builder().build();

                final FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing admobInterstitial once shown means the same ad is never shown
                                // twice, and the next pickAndShowAd() call loads a new one.
                                admobInterstitial = null;
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                adLoading = false;
                                adShowing = false;
                            }

                            // Counts the click under today's key for lastPlacement, and under a
                            // second key built from the "archery" value. These counts are what the
                            // maxDailyClicks caps test.
                            @Override
                            public void onAdClicked(){
                                SharedPreferences prefs=currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                String clickUTC = new Date(System.currentTimeMillis()).toString();
                                if(clickUTC==null) {
                                    clickUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                }
                                clickUTC = clickUTC.replace("-","");
                                String clickKey = "canonical" + clickUTC + lastPlacement;
                                Long dailyClicks = prefs.getLong(clickKey, 0);
                                dailyClicks++;
                                editor.putLong(clickKey, dailyClicks);
                                String useridKey = "canonical" + clickUTC + prefs.getString("archery", defaultValue);
                                Long dailyclicksadd = prefs.getLong(useridKey, 0);
                                dailyclicksadd++;
                                editor.putLong(useridKey, dailyclicksadd);
                                editor.apply();
                                // A click ends the showing state, so a later show attempt is not
                                // refused by the adShowing guard.
                                adShowing = false;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                adLoading = false;
                                adShowing = false;
                            }

                        };

                InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The ad object is kept before the flags are set, so isAdReady() finds it
                        // as soon as admobLoaded is true.
                        admobInterstitial = interstitialAd;
                        adLoading = false;
                        admobLoaded =true;
                        // The content callback has to be attached before show() for the show,
                        // click and dismiss handlers above to run.
                        admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);

                        // In the not-ready path of pickAndShowAd(), isBlockedByFrequency() was not
                        // called, so this call is the one that counts that request.
                        if (carte.autoShow) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                            if (!isBlockedByFrequency(currentActivity, activePlacement,  activeConfig.skipRequests, activeConfig.showEvery, activeConfig.storiesLimit)) {
                                showSelectedAd(currentActivity, activeConfig.network, activePlacement);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("comedies", loadAdError.getMessage());
                        admobInterstitial = null;
                        adLoading = false;
                        // Codes 1 and 3 are AdMob's invalid-request and no-fill codes. Any other
                        // failure ends the load with no retry; adLoading is already cleared above.
                        if(loadAdError.getCode()==3 || loadAdError.getCode()==1){
                            // Mark the placement as used up for today and try the next configured one
                            SharedPreferences.Editor editor = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit();
                            String showUTC = new Date(System.currentTimeMillis()).toString();
                            if(showUTC==null)
                            {
                                showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            showUTC = showUTC.replace("-","");
                            // Same key as getDailyShows() for the placement of the failed load.
                            String showsKey = "strippers" + showUTC + activePlacement;
                            // Writing 9999 as today's show count puts this placement at or above
                            // any daily show cap up to 9999. The pickAndLoadAd() call below then skips
                            // it and falls through to the next configured placement. The entry
                            // stops applying only when the date in the key changes.
                            editor.putLong(showsKey, 9999);

                            editor.apply();
                            // This retries with the placements and configs saved by the last
                            // pickAndLoadAd() call, not the ones pickAndShowAd() was given. If all three are
                            // capped, pickAndLoadAd() clears currentType and adUnitId and no load
                            // starts.
                            pickAndLoadAd(currentActivity, placementId1, config1, placementId2, config2, placementId3, config3, carte.autoShow);
                            return;
                        }

                    }
                };
                InterstitialAd.load(loadActivity, adUnitId, adRequest, adLoadCallback);

            }
            else if (currentType.equals(facebookType))
            {
                // A new ad object is made for each load, bound to loadActivity and the unit id.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(loadActivity, adUnitId);

                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        adShowing = false;

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        adShowing = false;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Clearing adLoading here lets the retry in pickAndLoadAd() get past the guard
                        // at the top of loadAd().
                        facebookInterstitial = null;
                        adLoading = false;
                        adShowing = false;
                        System.out.println(adError.getErrorMessage());
                        if(debugMode) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only the error codes listed here mark the placement as used up for today
                        // and retry with the next one; other errors end the load.
                        if(adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            // Mark the placement as used up for today and try the next configured one
                            SharedPreferences.Editor editor = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit();
                            String showUTC = new Date(System.currentTimeMillis()).toString();
                            if(showUTC==null)
                            {
                                showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            showUTC = showUTC.replace("-","");
                            String showsKey = "strippers" + showUTC + activePlacement;
                            // Same 9999 marker as in the AdMob branch; the placement is skipped
                            // until the day stamp changes.
                            editor.putLong(showsKey, 9999);

                            editor.apply();
                            // Retries with the fields saved by the last pickAndLoadAd() call, as
                            // in the AdMob branch.
                            pickAndLoadAd(currentActivity, placementId1, config1, placementId2, config2, placementId3, config3, carte.autoShow);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adShowing = false;
                        facebookInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adLoading = false;
                        if (carte.autoShow) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                            if (!isBlockedByFrequency(currentActivity, activePlacement, activeConfig.skipRequests, activeConfig.showEvery, activeConfig.storiesLimit)) {
                                    showSelectedAd(currentActivity, activeConfig.network, activePlacement);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String clickUTC = new Date(System.currentTimeMillis()).toString();
                        if(clickUTC==null) {
                            clickUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        clickUTC = clickUTC.replace("-","");
                        String clickKey = "canonical" + clickUTC + lastPlacement;
                        Long dailyClicks = prefs.getLong(clickKey, 0);
                        dailyClicks++;
                        editor.putLong(clickKey, dailyClicks);
                        String useridKey = "canonical" + clickUTC + prefs.getString("archery", defaultValue);
                        Long dailyclicksadd = prefs.getLong(useridKey, 0);
                        dailyclicksadd++;
                        editor.putLong(useridKey, dailyclicksadd);
                        editor.apply();

                        facebookInterstitial = null;
                        adShowing = false;
                    }
                };
                facebookInterstitial.loadAd(
                        facebookInterstitial.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());

            }
            else if (currentType.equals(unityType))
            {
                // Unity ad unit ids are stored as "gameId#placementId"
                String[] unityids = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";

                // Example: "123#video" gives game id "123" and placement "video". A unit with no
                // '#' or with more than one gives a length other than 2, and the load ends with
                // adLoading cleared.
                if (unityids.length == 2)
                {
                    unityGameId = unityids[0];
                    unityPlacementId = unityids[1];
                }
                else
                {
                    adLoading = false;
                    return;
                }

                // The show listener is built before the load, so isAdReady() sees it as non-null
                // once unityLoaded turns true.
                unityShowListener = new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        adShowing = false;
                    }
                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        adShowing = false;
                        unityLoaded = false;
                    }
                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        // Same click counting as the other two networks, keyed by lastPlacement
                        // and the "archery" value.
                        adShowing = false;
                        SharedPreferences prefs=currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String clickUTC = new Date(System.currentTimeMillis()).toString();
                        if(clickUTC==null) {
                            clickUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        clickUTC = clickUTC.replace("-","");
                        String clickKey = "canonical" + clickUTC + lastPlacement;
                        Long dailyClicks= prefs.getLong(clickKey, 0);
                        dailyClicks++;
                        editor.putLong(clickKey, dailyClicks);
                        String useridKey = "canonical" + clickUTC + prefs.getString("archery", defaultValue);
                        Long dailyclicksadd= prefs.getLong(useridKey, 0);
                        dailyclicksadd++;
                        editor.putLong(useridKey, dailyclicksadd);
                        editor.apply();
                    }
                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        adShowing = false;
                    }
                };

                final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        // Unity has no ad object to keep, so this flag alone marks the load as
                        // done for isAdReady().
                        unityLoaded = true;
                        adLoading = false;
                        if (carte.autoShow) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                            if (!isBlockedByFrequency(currentActivity, activePlacement, activeConfig.skipRequests, activeConfig.showEvery, activeConfig.storiesLimit)) {
                                showSelectedAd(currentActivity, activeConfig.network , activePlacement);


                            }
                        }
                    }
                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        adLoading = false;
                        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                    }
                };

                // The load is only requested once the SDK reports that initialization has
                // finished; initialization runs again on every Unity load.
                IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        UnityAds.load(unityPlacementId, loadListener);

                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        adLoading = false;
                    }
                };
                // The third argument, false, turns off Unity's test mode.
                UnityAds.initialize(loadActivity, unityGameId, false, initializationListener);
            }
            else
            {
                // The network name matched none of the three types; in debug mode the message
                // stored under "porto" is shown.
                if (debugMode) {
                    SharedPreferences prefs = appContext.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
                    Toast.makeText(appContext, prefs.getString("porto", defaultValue), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception during setup is logged, and the ad objects stay as they were cleared
            // above.
            System.out.println(ex.getMessage());
            Log.e("asap",ex.getMessage() + errorSuffix );
            if (debugMode) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads key/value settings from the raw resource into the "indicatorsarmor" preferences,
     * overwriting keys of the same name. initAds() and persistConfig() parse numbers from these
     * preferences and throw NumberFormatException when a key is missing and its fallback is not a
     * number.
     */
    public static void loadSettings(Activity activity) {

        SharedPreferences prefs=activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        BufferedReader buffer = null;
        try {

            // The whole resource is read into one char array sized by available().
            InputStream is=activity.getResources().openRawResource(R.raw.manendra);
            buffer = new BufferedReader(new InputStreamReader(is));
            char[] buf = new char[is.available()];
            buffer.read(buf);
            buffer.close();

            String val = new String(buf);

            // The raw resource is hex encoded and XORed with a key derived from the package name
            String pkgone = xorHex("com.WelriVex.naturewallpaper.greenwallpaper.backgroundgoogle","dnuorgkcab.repapllawneerg.repapllawerutan.repapllaWerutaNneerG.moc");
            val=xorDecode(val, pkgone );

            SharedPreferences.Editor editor = prefs.edit();
            // Each line is split on double quotes. A line such as "a":"b" splits into "", "a", ":"
            // and "b", so element[1] becomes the key and element[3] the value. Lines with fewer
            // than four parts are skipped.
            String []lines = val.split("\n");
            for(int i=0;i<lines.length;i++)
            {
                String []element = lines[i].split("\"");
                if(element.length>3)
                {
                    editor.putString(element[1],element[3]);
                }
            }
            // All pairs are written in one apply(), after the loop.
            editor.apply();
        }
        catch (IOException ex)
        {
            Log.e("ContentValues",ex.getMessage());
        }finally {
            // The reader was already closed after the read; closing a closed BufferedReader again
            // has no effect, so this only matters when the read threw.
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException ex) {
                    Log.e("ContentValues",ex.getMessage());
                }
            }
        }
    }

    /**
     * Decodes a, read as hex pairs, by XORing each byte with the matching character of b, where b
     * is repeated to cover a.length()/2 characters. Example: "03" with key "B" gives 0x03^0x42 =
     * 0x41, which is 'A'. An odd-length a makes the last substring() throw, and a non-hex pair
     * throws NumberFormatException; loadSettings() catches neither, since it catches only
     * IOException.
     */
    private static String xorDecode(String a, String b)
    {
        StringBuilder sb = new StringBuilder();
        // b must have at least one character per hex pair, because b.charAt(i / 2) is read for
        // every pair.
        while (b.length() < a.length() / 2){

            b = b + b;

        }

        for( int i =0; i < a.length(); i += 2) {

            String part = a.substring(i, i + 2);
            int ascinum = Integer.parseInt(part, 16);
            sb.append(Character.toString((char) (ascinum ^ b.charAt(i / 2))));
        }

        return sb.toString();

    }

    /**
     * Builds the local config from preferences and stores it as JSON under "mega", with localValue
     * as its version under "agree". The numeric fields are parsed with Long.parseLong, which
     * throws NumberFormatException when a key is absent or not a number. It writes the same fields
     * as pushRemoteValue().
     */
    private static void persistConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        parse parseDefaultconfig = new parse();

        parseDefaultconfig.boarding11 = prefs.getString("astros11", "");

        parseDefaultconfig.boarding26 = prefs.getString("astros26", "");

        parseDefaultconfig.boarding13 = prefs.getString("astros13", "");

        parseDefaultconfig.barber = Long.parseLong(prefs.getString("leather", defaultValue));

        parseDefaultconfig.disney = Long.parseLong(prefs.getString("integers", defaultValue));

        parseDefaultconfig.boarding34 = prefs.getString("astros34", "");

        parseDefaultconfig.boarding23 = prefs.getString("astros23", "");

        parseDefaultconfig.boarding33 = prefs.getString("astros33", "");

        parseDefaultconfig.boarding32 = prefs.getString("astros32", "");

        parseDefaultconfig.boarding12 = prefs.getString("astros12", "");

        parseDefaultconfig.therapists = Long.parseLong(prefs.getString("shake", defaultValue));

        parseDefaultconfig.boarding35 = prefs.getString("astros35", "");

        parseDefaultconfig.boarding21 = prefs.getString("astros21", "");

        parseDefaultconfig.gathered = prefs.getString("heartland", defaultValue);

        parseDefaultconfig.airfare = prefs.getString("hope", defaultValue);

        parseDefaultconfig.boarding14 = prefs.getString("astros14", "");

        parseDefaultconfig.boarding24 = prefs.getString("astros24", "");

        parseDefaultconfig.boarding36 = prefs.getString("astros36", "");

        parseDefaultconfig.boarding31 = prefs.getString("astros31", "");

        // devkumar is always written as 0 in the local config.
        parseDefaultconfig.devkumar = 0L;

        parseDefaultconfig.boarding25 = prefs.getString("astros25", "");

        parseDefaultconfig.hesitate = Long.parseLong(prefs.getString("converts", defaultValue));

        parseDefaultconfig.boarding15 = prefs.getString("astros15", "");

        parseDefaultconfig.boarding22 = prefs.getString("astros22", "");

        parseDefaultconfig.shui = prefs.getString("playoffs", defaultValue);

        parseDefaultconfig.wilmington = prefs.getString("yadavesvara", defaultValue);

        parseDefaultconfig.boarding16 = prefs.getString("astros16", "");

        Gson gson = new Gson();
        // Gson turns the public fields of parse into the JSON that applyRemoteConfig() reads back
        // with the same class.
        String json = gson.toJson(parseDefaultconfig);
        SharedPreferences.Editor editor = prefs.edit();
        // Writing localValue as the version ties the stored config to the bundled version.
        // startAds() later compares the remote version with it.
        editor.putLong("agree", localValue);
        editor.putString("mega", json);
        editor.apply();
    }

    /**
     * Picks a placement the same way as pickAndShowAd(), then always starts a load, without checking
     * whether an ad is already ready. It stores the placements and configs in fields so a failed
     * load can retry with them. Returns true when a placement qualified, even if loadAd() returns
     * at once because a load is running. Otherwise it clears currentType and adUnitId, so
     * isAdReady() returns false.
     */
    public static boolean pickAndLoadAd(Activity cActivity, String placementId1, String config1, String placementId2, String config2, String placementId3, String config3, boolean autoshow)
    {
        SharedPreferences prefs=cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        // These fields are what the AdMob and Audience Network failure callbacks pass back in when
        // they retry.
        carte.placementId2 = placementId2;
        carte.config1 = config1;
        carte.config2 = config2;
        carte.placementId3 = placementId3;
        carte.config3 = config3;
        carte.placementId1 = placementId1;

        // Null configs are replaced in the fields too, so a retry from the saved fields also gets
        // empty strings.
        if(carte.config1==null)
        {
            carte.config1 = "";
        }
        parakram adConfig1 = new parakram(carte.config1);


        if(carte.config2==null)
        {
            carte.config2 = "";
        }
        parakram adConfig2 = new parakram(carte.config2);


        if(carte.config3==null)
        {
            carte.config3 = "";
        }
        parakram adConfig3 = new parakram(carte.config3);


        long globalBan = prefs.getLong("libby", 0);
        if(adsEnabled){
            // The same first-match cap test as pickAndShowAd(). A placement marked 9999 by a
            // failed load fails the show cap and is skipped.
            long showsToday = getDailyShows(cActivity, placementId1);
            long clicksToday = getDailyClicks(cActivity, placementId1);

            chosenConfig = null;
            selectedPlacement = " ";

            if(!adConfig1.adUnitId.equals("") && showsToday<adConfig1.maxDailyShows && clicksToday<adConfig1.maxDailyClicks ){
                chosenConfig = adConfig1;
                selectedPlacement = placementId1;
            }
            else {
                showsToday = getDailyShows(cActivity, placementId2);
                clicksToday = getDailyClicks(cActivity, placementId2);
                if(!adConfig2.adUnitId.equals("") && showsToday<adConfig2.maxDailyShows && clicksToday<adConfig2.maxDailyClicks ){
                    chosenConfig = adConfig2;
                    selectedPlacement = placementId2;
                }
                else {
                    showsToday = getDailyShows(cActivity, placementId3);
                    clicksToday = getDailyClicks(cActivity, placementId3);
                    if(!adConfig3.adUnitId.equals("") && showsToday<adConfig3.maxDailyShows && clicksToday<adConfig3.maxDailyClicks ){
                        chosenConfig = adConfig3;
                        selectedPlacement = placementId3;
                    }
                }
            }

            if (chosenConfig != null)
            {
                // selectedConfig is updated too, so pickAndShowAd() and this method leave the same
                // last pick.
                selectedConfig = chosenConfig;
                // loadAd() is called even when an ad is already loaded; it drops that ad and
                // starts a new load, unless another load is running.
                loadAd(selectedConfig, cActivity, selectedPlacement, autoshow);
                return true;
            }
            else {
                // Clearing these makes isAdReady() return false at its first check until another
                // load starts.
                currentType = null;
                adUnitId = null;
            }
        }

        return false;
    }

    /**
     * Shows the loaded ad of the given network and counts the show for today, under
     * activePlacement and under the "archery" key, just before showing. It returns without
     * counting when adShowing is set, and catches every exception it meets.
     */
    private static void showSelectedAd(final Activity cActivity, String type, String placementId){

        final SharedPreferences prefs=cActivity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        // Set before the try block, so the click callbacks count clicks under this placement even
        // when the show fails.
        lastPlacement = placementId;

        try
        {
            // The "preview" value is copied to "gary" on each show attempt, before the adShowing
            // guard.
            String playmate = prefs.getString("preview", defaultValue);

            if (type.equals(admobType))
            {
                if (admobInterstitial != null)
                {
                    prefs.edit().putString("gary", playmate).apply();
                    // Returning here, before the count, means a refused show is never counted
                    // against the daily cap.
                    if (adShowing) return;
                    adShowing=true;
                    SharedPreferences.Editor editor = prefs.edit();

                    String showUTC = new Date(System.currentTimeMillis()).toString();
                    if(showUTC==null) {
                        showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    showUTC = showUTC.replace("-","");
                    // Counting under activePlacement ties the show to the placement of the current
                    // load, which the daily caps in pickAndShowAd() and pickAndLoadAd() then read.
                    String showsKey = "strippers" + showUTC + activePlacement;
                    Long dailyShows = prefs.getLong(showsKey, 0);
                    dailyShows++;
                    editor.putLong(showsKey, dailyShows);

                    // A second daily counter, keyed by the "archery" value, adds up shows across
                    // placements.
                    String useridKey = "strippers" + showUTC + prefs.getString("archery", defaultValue);
                    Long dailyShowsadd = prefs.getLong(useridKey, 0);
                    dailyShowsadd++;
                    editor.putLong(useridKey, dailyShowsadd);

                    editor.apply();

                    // The count is written before show(), so a show that later fails still uses up
                    // one of today's shows.
                    admobInterstitial.show(cActivity);


                }
            }
            else if (type.equals(facebookType))
            {
                // With no ad object, nothing is counted or shown for Audience Network.
                if (facebookInterstitial != null)
                {
                    prefs.edit().putString("gary", playmate).apply();
                    if (adShowing) return;
                    adShowing=true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String showUTC = new Date(System.currentTimeMillis()).toString();
                    if(showUTC==null) {
                        showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    showUTC = showUTC.replace("-","");
                    String showsKey = "strippers" + showUTC + activePlacement;
                    Long dailyShows = prefs.getLong(showsKey, 0);
                    dailyShows++;
                    editor.putLong(showsKey, dailyShows);

                    String useridKey = "strippers" + showUTC + prefs.getString("archery", defaultValue);
                    Long dailyShowsadd = prefs.getLong(useridKey, 0);
                    dailyShowsadd++;
                    editor.putLong(useridKey, dailyShowsadd);
                    editor.apply();

                    facebookInterstitial.show();
                }
            }
            else if (type.equals(unityType))
            {
                // There is no ad object to check here; on the pickAndShowAd() path, isAdReady()
                // has already required unityShowListener to be non-null and unityLoaded to be
                // true.
                prefs.edit().putString("gary", playmate).apply();
                if (adShowing) return;
                adShowing = true;
                SharedPreferences.Editor editor = prefs.edit();
                String showUTC = new Date(System.currentTimeMillis()).toString();
                if(showUTC==null) {
                    showUTC = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                showUTC = showUTC.replace("-","");
                String showsKey = "strippers" + showUTC + activePlacement;
                Long dailyShows = prefs.getLong(showsKey, 0);
                dailyShows = dailyShows + 1;
                editor.putLong(showsKey, dailyShows);

                String useridKey = "strippers" + showUTC + prefs.getString("archery", defaultValue);
                Long dailyShowsadd = prefs.getLong(useridKey, 0);
                dailyShowsadd++;
                editor.putLong(useridKey, dailyShowsadd);
                editor.apply();

                UnityAdsShowOptions unityshowOptions = new UnityAdsShowOptions();
                // Uses the placement parsed by the last Unity load, not the placementId argument.
                UnityAds.show(cActivity, unityPlacementId, unityshowOptions, unityShowListener);
            }
            else
            {
                // The type matched none of the networks; in debug mode the "porto" message is
                // shown.
                if (debugMode) {
                    Toast.makeText(toastContext, prefs.getString("porto", defaultValue), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("asap",ex.getMessage());
            if (debugMode) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the local config and localValue as its version to the database record. It uses the
     * database field, which only startAds() sets, and its numeric fields throw
     * NumberFormatException under the same rule as persistConfig().
     */
    private static void pushRemoteValue(Activity activity){
        SharedPreferences prefs=activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
        parse fbParseConfig = new parse();
        fbParseConfig.boarding34 = prefs.getString("astros34", "");
        fbParseConfig.boarding21 = prefs.getString("astros21", "");
        fbParseConfig.gathered = prefs.getString("heartland", defaultValue);
        fbParseConfig.boarding13 = prefs.getString("astros13", "");
        fbParseConfig.boarding22 = prefs.getString("astros22", "");
        fbParseConfig.boarding36 = prefs.getString("astros36", "");
        fbParseConfig.boarding24 = prefs.getString("astros24", "");
        // devkumar is written as 0, as in persistConfig().
        fbParseConfig.devkumar = 0L;
        fbParseConfig.boarding25 = prefs.getString("astros25", "");
        fbParseConfig.therapists = Long.parseLong(prefs.getString("shake", defaultValue));
        fbParseConfig.boarding31 = prefs.getString("astros31", "");
        fbParseConfig.boarding26 = prefs.getString("astros26", "");
        fbParseConfig.disney = Long.parseLong(prefs.getString("integers", defaultValue));
        fbParseConfig.shui = prefs.getString("playoffs", defaultValue);
        fbParseConfig.boarding33 = prefs.getString("astros33", "");
        fbParseConfig.barber = Long.parseLong(prefs.getString("leather", defaultValue));
        fbParseConfig.airfare = prefs.getString("hope", defaultValue);
        fbParseConfig.boarding23 = prefs.getString("astros23", "");
        fbParseConfig.hesitate = Long.parseLong(prefs.getString("converts", defaultValue));
        fbParseConfig.boarding12 = prefs.getString("astros12", "");
        fbParseConfig.boarding32 = prefs.getString("astros32", "");
        fbParseConfig.boarding14 = prefs.getString("astros14", "");
        fbParseConfig.boarding15 = prefs.getString("astros15", "");
        fbParseConfig.boarding16 = prefs.getString("astros16", "");
        fbParseConfig.wilmington = prefs.getString("yadavesvara", defaultValue);
        fbParseConfig.boarding11 = prefs.getString("astros11", "");
        fbParseConfig.boarding35 = prefs.getString("astros35", "");

        // taxpayer wraps the config with its version, in the shape fetchRemoteValue() reads back.
        taxpayer fbRemoteConfig = new taxpayer();
        fbRemoteConfig.dwijaraj = localValue;
        fbRemoteConfig.blanket = fbParseConfig;

        String rootId=prefs.getString("maturity", defaultValue);
        String instanceId=prefs.getString("teachers", defaultValue);
        DatabaseReference myRef = database.getReference(rootId+instanceId);
        // setValue() replaces whatever is stored at this path with this record.
        myRef.setValue(fbRemoteConfig);
    }

    /**
     * When offline, startAds() skips the remote check entirely. getActiveNetworkInfo needs the
     * ACCESS_NETWORK_STATE permission.
     */
    private static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Applies the stored config: it re-rolls adsEnabled, sets debugMode and starts a load for the
     * three placements. A config must already be in "mega"; persistConfig() ensures that.
     */
    private static void applyRemoteConfig(Activity activity){
        SharedPreferences prefs=activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        // The stored config is read back with Gson. Its boarding11, boarding12 and boarding13
        // strings are the configs for the three placements below.
        parse remoteDevConfig =new Gson().fromJson(prefs.getString("mega", defaultValue), parse.class);

        // threshold is uniform in 1..100, and ads stay on when threshold <= hesitate, so hesitate
        // acts as a percentage. With 30, about 30% of calls turn adsEnabled on; 0 turns it off every
        // time, and 100 or more leaves it on.
        int threshold = new Random().nextInt((100))+1;
        if(threshold>remoteDevConfig.hesitate){
            adsEnabled = false;
        }
        else{
            adsEnabled = true;
        }

        String devRemoteAdPass = prefs.getString("feng", defaultValue);

        // debugMode turns on only when the config's gathered value equals the value stored under
        // "feng".
        if (remoteDevConfig.gathered.equals(devRemoteAdPass))
        {
            debugMode = true;
        }
        else
        {
            debugMode = false;
        }

        // The three placement names come from keys that initAds() also read when drawing the
        // "stories" values. Note the order: "reflected" is first, "baked" second and "shadow"
        // third.
        String firstPlacement =prefs.getString("reflected", defaultValue);
        String thirdPlacement =prefs.getString("shadow", defaultValue);
        String secondPlacement =prefs.getString("baked", defaultValue);


        // startAutoShow has to be set before this runs, because it decides whether the loaded ad
        // shows on arrival.
        pickAndLoadAd(activity, firstPlacement, remoteDevConfig.boarding11, secondPlacement, remoteDevConfig.boarding12, thirdPlacement, remoteDevConfig.boarding13, startAutoShow);
    }

    /**
     * Order matters here. initAds() sets up the SDKs and localValue, then the local config is
     * ensured, then applyRemoteConfig() starts ads from it. Only after that, and only when online,
     * is the remote version compared with the stored one.
     */
    public static void startAds(Activity activity, boolean isAutoShow) {
        // initAds() also sets defaultValue and localValue, which everything below depends on.
        initAds(activity);
        SharedPreferences prefs=activity.getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        // Stored before applyRemoteConfig(), which reads it.
        startAutoShow = isAutoShow;
        Gson gson = new Gson();
        // This repeats the check initAds() just made, so right after initAds() it normally finds
        // the config already written.
        storedValue = 0L;
        String tylenolString = prefs.getString("mega", defaultValue);
        // The database callbacks use mainActivity, so it is set before any request is sent.
        mainActivity = activity;
        if(!tylenolString.equals(defaultValue)){
            storedValue = prefs.getLong("agree", 0);
        }
        if(storedValue == 0L){
            persistConfig(activity);
            storedValue = localValue;
        }

        // Ads start from the stored config first, so a slow or failing database read does not
        // delay them.
        applyRemoteConfig(activity);
        if(isNetworkAvailable(activity)){
            try{
                remoteValue=null;
                FirebaseApp.initializeApp(activity);
                // database is set here and read later by pushRemoteValue() and fetchRemoteValue().
                database = FirebaseDatabase.getInstance();
                String rootId = prefs.getString("maturity", defaultValue);
                String instanceId = prefs.getString("teachers", defaultValue);
                DatabaseReference myRef = database.getReference(rootId+instanceId);
                // Only the version child is read first; the whole record is fetched only when that
                // version is newer.
                myRef.child("dwijaraj").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteValue = dataSnapshot.getValue(Long.class);
                        // With no remote version, the local config is pushed, and the remote
                        // version is taken as localValue for the comparison below.
                        if(remoteValue == null){
                            pushRemoteValue(mainActivity);
                            remoteValue = new Long(localValue);
                        }
                        // Example: a stored version of 3 and a remote one of 5 fetch the remote
                        // record and apply it. Equal or lower versions keep the stored config.
                        if(remoteValue > storedValue) {
                            fetchRemoteValue(mainActivity);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (debugMode) {
                            Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            catch(Exception e){
                if(debugMode) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
