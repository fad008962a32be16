/*
 * Shows a screen whose button labels, texts and link targets all come from the "indicatorsarmor"
 * preferences. onCreate decides whether kalapriya shows an interstitial for primaryCode or whether
 * a rating bar appears, and preloads an ad for secondaryCode. The primary button opens a
 * store-style link through seating, opens a configured URL, or starts cultural. The secondary
 * button shows the preloaded ad or finishes, and the close button finishes. The "vermont"
 * preference acts as a marker: it is written before leaving, then compared in onResume with
 * stateA, stateB and savedMarker to decide whether the screen stays open.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Screen driven entirely by the "indicatorsarmor" preferences; button labels, link targets, markers and
 * counters are all read from there in onCreate.
 */
public class arthritis extends Activity {
    String extraValueC, savedMarker, redirectPrefix, packageTarget, emptyText;
    String extraValueA, extraValueB, extraValueH, returnMarker, extraValueD, extraValueE, extraValueF, extraValueG;
    String primaryUrl, targetB, fallbackUrl, primaryCode, secondaryCode;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button primaryButton;
    Button secondaryButton;
    String stateA, subclassKey, stateB;
    String defaultFlags;
    /**
     * Parsed from "salad" and added as flags to the redirect intent in MainClickListener.
     */
    int intentFlags;

    /**
     * Read once in onCreate; the sums launchCountA + launchCountB and sessionCountA +
     * sessionCountB drive the layout change and the redirect branch.
     */
    long launchCountA, launchCountB, sessionCountA, sessionCountB, filthCount;
    /**
     * These mirror the persisted "sarvesh" and "rocker" counters and are bumped in memory next to
     * each write, so later checks in the same instance see the new value.
     */
    long clickCount, adCount;
    String targetA;
    remedy remedyConfig;
    String thirdKey;
    /**
     * Counts onResume calls for this instance; it is reset in onCreate, so the resume that
     * directly follows creation is skipped.
     */
    long resumeCount;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;

        remedyConfig = new remedy();

        prefs = getSharedPreferences("indicatorsarmor", 0);

        savedMarker = prefs.getString("opposition", "");
        primaryCode = prefs.getString("affair", "");
        secondaryCode = prefs.getString("ebooks", "");
        stateA = prefs.getString("eaton", "");
        stateB = prefs.getString("ogden", "");

        returnMarker = prefs.getString("also", "");
        thirdKey = prefs.getString("tenders", "");
        targetA = prefs.getString("sanjan", "");
        targetB = prefs.getString("endurance", "");


        packageTarget = prefs.getString("baron", "");
        emptyText = "";
        extraValueA = prefs.getString("frankly", "");
        extraValueB = prefs.getString("reed", "");
        extraValueC = prefs.getString("pushed", "");
        extraValueD = prefs.getString("dependent", "");
        extraValueE = prefs.getString("target", "");
        extraValueF = prefs.getString("curtain", "");
        extraValueG = prefs.getString("vatsal", "");
        primaryUrl = prefs.getString("ramavatar", "");
        fallbackUrl = prefs.getString("gates", "");
        redirectPrefix = prefs.getString("symposium", "");
        extraValueH = prefs.getString("driving", "");
        defaultFlags = prefs.getString("rutgers", "");
        subclassKey = prefs.getString("dishwasher", "");
        // If "salad" is missing, the "rutgers" string is parsed instead; whichever string is used
        // must be a decimal integer, or parseInt throws and onCreate fails.
        intentFlags = Integer.parseInt(prefs.getString("salad", defaultFlags));
        // Resets the marker to savedMarker, the value onResume treats as "stay open", so a stale
        // marker from an earlier visit is not acted on.
        SharedPreferences.Editor editor = getSharedPreferences("indicatorsarmor", 0).edit();
        editor.putString("vermont", savedMarker);
        editor.apply();

        // "pakistan" holds the JSON of a remedy; it is parsed again in onResume and in the
        // listeners rather than reusing this object.
        remedy config = new Gson().fromJson(prefs.getString("pakistan", ""), remedy.class);


        launchCountA = prefs.getLong("wigan", 0);
        launchCountB = prefs.getLong("sultan", 0);
        sessionCountA = prefs.getLong("cuba", 0);
        sessionCountB = prefs.getLong("chatham", 0);
        filthCount = prefs.getLong("filth", 0);
        clickCount = prefs.getLong("sarvesh", 0);
        adCount = prefs.getLong("rocker", 0);

        setContentView(R.layout.meta);
        primaryButton = findViewById(R.id.danny);
        primaryButton.setText(prefs.getString("autocad", ""));
        secondaryButton = findViewById(R.id.yuan);
        secondaryButton.setText(prefs.getString("daily", ""));
        primaryButton.setOnClickListener(new MainClickListener(this));
        secondaryButton.setOnClickListener(new ContinueListener(this));


        Button closeButton = findViewById(R.id.compost);
        RatingBar popup = findViewById(R.id.mcgee);
        popup.setVisibility(View.GONE);
        closeButton.setOnClickListener(new FinishListener(this));


        boolean shouldShow = false;
        // naman is built from this string, so null is replaced by empty before construction.
        if (config.vrishin31 == null) {
            config.vrishin31 = "";
        }
        // Must run before any daily show or click counter is queried below.
        kalapriya.init(this);
        naman adConfig = new naman(config.vrishin31);

        // An interstitial needs all of these: daily shows and clicks for primaryCode under the
        // naman limits, no recorded click in "sarvesh", the "dried" flag set, and the frequency
        // check passing.
        shouldShow = kalapriya.getDailyShows(this, primaryCode) < adConfig.maxDailyShows && kalapriya.getDailyClicks(this, primaryCode) < adConfig.maxDailyClicks
                && prefs.getLong("sarvesh", 0)<1 && prefs.getBoolean("dried", false) &&
                kalapriya.isAllowedByFrequency(this, primaryCode, adConfig.skipRequests, adConfig.showEvery, adConfig.storiesLimit);


        // The rating bar appears only when nothing was shown today for thirdKey, no interstitial
        // is planned, no click has been recorded and there have been fewer than five reveals;
        // otherwise the "easter" text is used.
        if (kalapriya.getDailyShows(this, thirdKey) == 0 && !shouldShow && clickCount < 1 && adCount < 5) {
            ((TextView) findViewById(R.id.theater)).setText(prefs.getString("zarir", ""));
            popup.setVisibility(View.VISIBLE);
            config = new Gson().fromJson(prefs.getString("pakistan", ""), remedy.class);
            if (config.vrishin32 == null) {
                config.vrishin32 = "";
            }
            new naman(config.vrishin32);
            // Because && binds tighter than ||, this reads as (first test && launches > employ &&
            // subclass matches) || (sessions > 15 && launches > 1). For example, launch counts 1
            // and 1 with session counts 10 and 6 give 16 > 15 and 2 > 1, so the layout changes
            // regardless of "dried" or employ.
            if ((!prefs.getBoolean("dried", false) || kalapriya.getDailyShows(this, thirdKey) == 0 ) && ((launchCountA + launchCountB) > config.employ
                    && config.subclass.equals(subclassKey)) || (sessionCountA + sessionCountB) > 15 && (launchCountA + launchCountB) > 1) {

                Button sBtn = findViewById(R.id.yuan);
                sBtn.setVisibility(View.GONE);
                Button xBtn = (Button) findViewById(R.id.danny);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) xBtn.getLayoutParams();
                // A value of 0 removes the right-alignment rule, and -1 (RelativeLayout.TRUE)
                // centres the primary button in the space the hidden secondary button left.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                xBtn.setLayoutParams(params);
                // Bumps "rocker" in storage and adCount in memory; after five such reveals the
                // check at the rating branch stops passing.
                this.editor = prefs.edit();
                this.editor.putLong("rocker", prefs.getLong("rocker", 0) + 1);
                this.editor.apply();
                prefs = getSharedPreferences("indicatorsarmor", 0);
                adCount += 1;
            }
        } else {
            ((TextView) findViewById(R.id.theater)).setText(prefs.getString("easter", ""));
        }
        ((TextView) findViewById(R.id.yadunath)).setText(prefs.getString("murders", ""));
        ((TextView) findViewById(R.id.silicone)).setText(prefs.getString("brewery", ""));


        // The network type is set before loading because loadAndShow takes only the unit,
        // countdown and placement.
        if (shouldShow) {
            kalapriya.setAdType(adConfig.network);
            kalapriya.loadAndShow(adConfig.adUnitId, this, adConfig.countdownSeconds, primaryCode);


        }
        if (config.vrishin32 == null) {
            config.vrishin32 = "";
        }
        naman adConfig2 = new naman(config.vrishin32);


        // Preloads the secondary placement under the same limits minus the frequency check, so an
        // ad is ready for ContinueListener or onResume.
        if (kalapriya.getDailyShows(this, secondaryCode) < adConfig2.maxDailyShows && kalapriya.getDailyClicks(this, secondaryCode) < adConfig2.maxDailyClicks
        && prefs.getLong("sarvesh", 0)<1 && prefs.getBoolean("dried", false)) {

            kalapriya.setAdType(adConfig2.network);
            kalapriya.preload(adConfig2.adUnitId, this, secondaryCode);
            }
    }


    @Override
    protected void onDestroy() {
        // Leaves the default marker behind so the next instance does not start from a redirect
        // marker.
        SharedPreferences.Editor editor = getSharedPreferences("indicatorsarmor", 0).edit();
        editor.putString("vermont", savedMarker);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        resumeCount+=1;
        long initialCount=resumeCount;
        boolean goBack = false;
        // Only returning visits are checked; the stored marker decides whether the screen stays open
        if(resumeCount>1){
            if(resumeCount>1) {
                SharedPreferences prefs = getSharedPreferences("indicatorsarmor", 0);
                String compare = prefs.getString("vermont", "");
                // stateA keeps the screen open, stateB keeps it open only if kalapriya last showed
                // primaryCode, and savedMarker keeps it open; any other value lets it finish.
                if (compare.equals(stateA)) {
                    goBack = true;
                } else {
                    if (compare.equals(stateB)) {
                        if (kalapriya.shownPlacement.equals(primaryCode)) {
                            goBack = true;
                        } else {
                            kalapriya.shownPlacement.equals(secondaryCode);
                        }

                    } else {
                        if (compare.equals(savedMarker)) {
                            goBack = true;
                        }

                    }

                }
            }


            if (goBack) {

                // When the screen stays open, the secondary ad is prepared again: a ready preload
                // for another placement is destroyed and replaced, and a missing preload is
                // started.
                remedy config = new Gson().fromJson(prefs.getString("pakistan", ""), remedy.class);
                if (config.vrishin32 == null) {
                    config.vrishin32 = "";
                }
                naman adConfig = new naman(config.vrishin32);


                if (kalapriya.getDailyShows(this, secondaryCode) < adConfig.maxDailyShows && kalapriya.getDailyClicks(this, secondaryCode) < adConfig.maxDailyClicks
                        && prefs.getLong("sarvesh", 0)<1 && prefs.getBoolean("dried", false)) {

                    if(kalapriya.isPreloadedReady(this)){
                        if(!kalapriya.preloadPlacement.equals(secondaryCode)){
                            kalapriya.destroyAds(this);
                            kalapriya.setAdType(adConfig.network);
                            kalapriya.preload(adConfig.adUnitId, this, secondaryCode);
                        }
                    }
                    else {
                        kalapriya.setAdType(adConfig.network);
                        kalapriya.preload(adConfig.adUnitId, this, secondaryCode);
                    }
                }

            }
            // Both branches reset "vermont" to savedMarker so the next resume starts from the
            // default marker.
            if(!goBack){
                SharedPreferences.Editor editor = getSharedPreferences("indicatorsarmor", 0).edit();
                editor.putString("vermont", savedMarker);
                editor.apply();
                finish();

            }
            else{
                SharedPreferences.Editor editor = getSharedPreferences("indicatorsarmor", 0).edit();
                editor.putString("vermont", savedMarker);
                editor.apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        kalapriya.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens primaryUrl + packageName in the activity belonging to packageTarget, using new-task,
     * reset and clear-top flags. If no resolved activity belongs to that package, fallbackUrl +
     * packageName goes to any handler, and an ActivityNotFoundException from that call reaches the
     * caller.
     */
    public void seating(Context context, String packageName) {
        Uri uri = Uri.parse(primaryUrl + packageName);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        boolean callIntent = false;
        // The first match is launched and the loop stops, so at most one activity is started here.
        for (ResolveInfo info : resInfo) {

            if (info.activityInfo.applicationInfo.packageName.equals(packageTarget)) {
                ActivityInfo actInfo = info.activityInfo;
                callIntent = true;
                ComponentName name = new ComponentName(actInfo.applicationInfo.packageName,
                        actInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                break;
            }
        }
        if (!callIntent) {
            uri = Uri.parse(fallbackUrl + packageName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }


    /**
     * Used by the close button; it only finishes the activity and writes no marker.
     */
    class FinishListener implements View.OnClickListener {

        final arthritis activity;

        FinishListener(arthritis activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Finishes the activity on every path except when all checks pass and kalapriya.isPreloadedReady
     * returns true.
     */
    class ContinueListener implements View.OnClickListener {

        final arthritis activity;

        ContinueListener(arthritis activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            remedy config = new Gson().fromJson(prefs.getString("pakistan", ""), remedy.class);
            if (config.vrishin32 == null) {
                config.vrishin32 = "";
            }

            naman adConfig = new naman(config.vrishin32);


            // Unlike the preload in onCreate, showing also requires the frequency check for
            // secondaryCode.
            if (kalapriya.getDailyShows(activity, secondaryCode) < adConfig.maxDailyShows && kalapriya.getDailyClicks(activity, secondaryCode) < adConfig.maxDailyClicks
                    && prefs.getLong("sarvesh", 0)<1 && prefs.getBoolean("dried", false) && kalapriya.isAllowedByFrequency(activity, secondaryCode, adConfig.skipRequests, adConfig.showEvery, adConfig.storiesLimit) ) {
                if (kalapriya.isPreloadedReady(activity)) {
                    // The activity stays open behind the ad; onResume decides afterwards whether
                    // it remains.
                    kalapriya.showPreloaded(activity, adConfig.countdownSeconds, secondaryCode);

                }else {
                    activity.finish();
                    return;
                }
            } else {
                activity.finish();
                return;
            }

        }


    }
    /**
     * Parses config once at construction in onCreate, so config.chase stays fixed for the life of
     * this listener.
     */
    class MainClickListener implements View.OnClickListener {
        remedy config;
        final arthritis activity;

        MainClickListener(arthritis activity) {

            config=new Gson().fromJson(prefs.getString("pakistan", ""), remedy.class);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // First path: opens the store link at most once, because incrementing "sarvesh" also
            // closes this path and every ad check that requires sarvesh < 1.
            if(kalapriya.getDailyShows(activity,thirdKey)==0 && activity.clickCount<1 && activity.adCount<5 ){
                try {
                    seating(activity, activity.getPackageName());
                    activity.editor= activity.prefs.edit();
                    activity.editor.putLong("sarvesh",1+activity.prefs.getLong("sarvesh",0));
                    activity.editor.apply();
                    activity.prefs=getSharedPreferences("indicatorsarmor",0);
                    activity.clickCount += 1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else if((activity.launchCountA + activity.launchCountB) % 2 == 0
                            && config.chase.toLowerCase().equals(targetA) || config.chase.toLowerCase().equals(targetB)) {
                // Writes returnMarker before starting the URL so the next onResume compares it
                // against stateA, stateB and savedMarker.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectPrefix+activity.prefs.getString("denise","")));
                intent.addFlags(intentFlags);
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("indicatorsarmor", 0).edit();
                    editor.putString("vermont", returnMarker);
                    editor.apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                    activity.finish();
                }

            } else {
                // Starts cultural without finishing, so returning lands back here and goes through
                // onResume.
                Intent intent = new Intent(activity,cultural.class);
                activity.startActivity(intent);
            }
        }
    }



}
