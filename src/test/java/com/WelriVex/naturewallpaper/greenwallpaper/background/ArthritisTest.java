/*
 * Each test runs startApp first so the settings arthritis reads, such as the "pakistan" JSON and
 * "blunt", are already stored, then opens a fresh arthritis through open(). Behavior is steered by
 * preference keys: "sarvesh" and "rocker" for the rating popup, "wigan" and the chase field for
 * the primary button, "dried" for the ad path, and "vermont" with kalapriya.shownPlacement for
 * what happens on resume. Daily ad requests are read back per placement through ropes().
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import static com.WelriVex.naturewallpaper.greenwallpaper.background.AdmireTest.idle;
import static com.WelriVex.naturewallpaper.greenwallpaper.background.AdmireTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The older prompt screen (arthritis), opened by its intent once the app has loaded its settings,
 * with its ad helper (kalapriya) and countdown (langley).
 */
@RunWith(RobolectricTestRunner.class)
public class ArthritisTest {
    static final String PACKAGE = "com.WelriVex.naturewallpaper.greenwallpaper.background";

    SharedPreferences prefs;
    ActivityController<arthritis> screen;

    @Before
    public void setUp() {
        AdmireTest.startApp();
        prefs = AdmireTest.prefs();
    }

    arthritis open() {
        // Each call replaces screen, so a later screen.pause().resume() acts on the newest
        // instance only.
        screen = Robolectric.buildActivity(arthritis.class).setup();
        return screen.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    long ropes(String key) {
        // Daily request counter per placement: "ropes" + yyyymmdd + key.
        return prefs.getLong("ropes" + today() + key, 0);
    }

    @Test
    public void opensWithItsTextsButtonsAndTheRatingPopup() {
        arthritis activity = open();
        assertEquals("Rate us", text(activity, R.id.danny));
        assertEquals("Continue", text(activity, R.id.yuan));
        assertEquals("Your rating helps us grow", text(activity, R.id.yadunath));
        assertEquals("More wallpapers every week", text(activity, R.id.silicone));
        assertEquals("Enjoying the wallpapers? Rate us 5 stars", text(activity, R.id.theater));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mcgee).getVisibility());
    }

    @Test
    public void afterARatingClickOrFiveRatingPromptsThePopupStaysHidden() {
        // A stored rating click ("sarvesh" 1) hides the popup and swaps the header; five popups
        // counted in "rocker" do the same even with "sarvesh" back at 0.
        prefs.edit().putLong("sarvesh", 1).apply();
        arthritis rated = open();
        assertEquals("Thanks for using the app", text(rated, R.id.theater));
        assertEquals(View.GONE, rated.findViewById(R.id.mcgee).getVisibility());

        prefs.edit().putLong("sarvesh", 0).putLong("rocker", 5).apply();
        assertEquals("Thanks for using the app", text(open(), R.id.theater));
    }

    @Test
    public void primaryButtonRatesFirstThenOpensTheDeveloperPageOrMoreApps() {
        arthritis activity = open();
        // The first click opens the app's own listing and records "sarvesh"; the next one opens
        // the developer page in a new task and leaves the "vermont" marker.
        activity.findViewById(R.id.danny).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE),
                shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(1, prefs.getLong("sarvesh", 0));

        activity.findViewById(R.id.danny).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=Nature Studio", page.getData().toString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("developer_page_open", prefs.getString("vermont", ""));

        // With "wigan" at 1 the primary button opens cultural while chase is 'even'; rewriting the
        // stored JSON to 'always' restores the developer page, which only changes anything if the
        // stored text holds chase:'even' exactly.
        prefs.edit().putLong("wigan", 1).apply();
        arthritis oddLaunch = open();
        oddLaunch.findViewById(R.id.danny).performClick();
        assertEquals(cultural.class.getName(), shadowOf(oddLaunch).getNextStartedActivity().getComponent().getClassName());

        prefs.edit().putString("pakistan", prefs.getString("pakistan", "").replace("chase:'even'", "chase:'always'")).apply();
        arthritis always = open();
        always.findViewById(R.id.danny).performClick();
        assertEquals("Nature Studio", shadowOf(always).getNextStartedActivity().getData().getQueryParameter("id"));
    }

    @Test
    public void withTheFlagBothButtonsShowTheirAdAfterTheCountdown() {
        // With "dried" set, opening alone starts langley for older_primary and marks
        // countdown_open; a RESULT_OK back from it shows the ad and marks prompt_ad_shown.
        prefs.edit().putBoolean("dried", true).apply();
        arthritis activity = open();
        idle();
        Intent primaryCountdown = shadowOf(activity).getNextStartedActivity();
        assertEquals(langley.class.getName(), primaryCountdown.getComponent().getClassName());
        assertEquals(1, ropes("older_primary"));
        assertEquals("countdown_open", prefs.getString("vermont", ""));
        shadowOf(activity).receiveResult(primaryCountdown, Activity.RESULT_OK, null);
        assertEquals("prompt_ad_shown", prefs.getString("vermont", ""));
        prefs.edit().putString("vermont", "").apply();

        // The secondary button then keeps the screen, counts older_secondary and older_total (now
        // 2) and starts a 3-second countdown for a result.
        activity.findViewById(R.id.yuan).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(1, ropes("older_secondary"));
        assertEquals(2, ropes("older_total"));
        Intent countdown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(3, countdown.getLongExtra("acute", 0));

        langley timer = Robolectric.buildActivity(langley.class, countdown).setup().get();
        assertEquals("Ad starts in\n3", text(timer));
        // Three seconds of looper time run the timer out; langley then reports RESULT_OK and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(timer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());

        // The preloaded AdMob ad is consumed by the show that the countdown result triggers.
        assertTrue(kalapriya.preloadedAdMob.isLoaded());
        shadowOf(activity).receiveResult(countdown, Activity.RESULT_OK, null);
        assertFalse(kalapriya.preloadedAdMob.isLoaded());
        assertEquals("prompt_ad_shown", prefs.getString("vermont", ""));
    }

    @Test
    public void aUnityPrimaryAdShowsWhenTheSecondaryAlreadyReadiedItsPlacement() {
        remedy config = new Gson().fromJson(prefs.getString("pakistan", ""), remedy.class);
        // Both placements get the same Unity record; the first open only readies that placement,
        // and the second open shows one ad on it.
        config.vrishin31 = config.vrishin32 = "10,0,3,1,1,100," + prefs.getString("blunt", "") + ",game#ready_prompt";
        prefs.edit().putString("pakistan", new Gson().toJson(config)).putBoolean("dried", true).apply();
        int before = UnityAds.shown();
        open();
        idle();
        assertEquals(before, UnityAds.shown());
        open();
        idle();
        assertEquals(before + 1, UnityAds.shown());
    }

    static String text(langley timer) {
        // langley's whole content is one TextView, child 0 of android.R.id.content.
        return ((TextView) ((android.view.ViewGroup) timer.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void secondaryButtonClosesWithoutTheFlagOrAReadyAd() {
        arthritis unflagged = open();
        // Without "dried" the secondary button closes at once.
        unflagged.findViewById(R.id.yuan).performClick();
        assertTrue(unflagged.isFinishing());

        // Even with the flag, older_primary at 10 today and an AdMob load failing with code 3
        // leave no ready ad, so the button just closes.
        prefs.edit().putBoolean("dried", true).putLong("ropes" + today() + "older_primary", 10).apply();
        MobileAds.failNextLoad(3);
        arthritis notLoaded = open();
        notLoaded.findViewById(R.id.yuan).performClick();
        assertTrue(notLoaded.isFinishing());
    }

    @Test
    public void comingBackStaysOnlyOnAKnownMarker() {
        // Rows are marker, shown placement, outcome: only prompt_ad_shown after older_secondary
        // and an unknown marker close the screen on resume.
        String[][] cases = {{"countdown_open", "", "stays"}, {"prompt_ad_shown", "older_primary", "stays"},
                {"prompt_idle", "", "stays"}, {"prompt_ad_shown", "older_secondary", "closes"}, {"elsewhere", "", "closes"}};
        for (String[] c : cases) {
            arthritis activity = open();
            prefs.edit().putString("vermont", c[0]).apply();
            kalapriya.shownPlacement = c[1];
            screen.pause().resume();
            assertEquals(c[0] + " " + c[1], c[2].equals("closes"), activity.isFinishing());
        }
    }
}
