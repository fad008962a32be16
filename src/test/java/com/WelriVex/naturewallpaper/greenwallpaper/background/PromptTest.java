/*
 * visit() sets a home wallpaper through admire's dialog and builds ekadant from the intent admire
 * starts, so each visit is one more counted set and one more showing of the prompt. The offer
 * shown rotates with that count, with "libby" (a recorded review), today's total shows and
 * carte.adsEnabled; the aust button acts on the offer shown, exhibitors (cont) shows an ad or
 * closes, and on resume the "gary" marker decides between closing and asking for an ad again.
 * installStore registers a handler for market: links so the store path can be checked against the
 * web listing used without one.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import static com.WelriVex.naturewallpaper.greenwallpaper.background.AdmireTest.idle;
import static com.WelriVex.naturewallpaper.greenwallpaper.background.AdmireTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The after-action prompt (ekadant) as admire opens it after a set, and the more-apps screen
 * (cultural) as the prompt opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    static final String PACKAGE = "com.WelriVex.naturewallpaper.greenwallpaper.background";

    admire gallery;
    SharedPreferences prefs;
    ActivityController<ekadant> prompt;

    @Before
    public void setUp() {
        gallery = AdmireTest.startApp().get();
        prefs = AdmireTest.prefs();
    }

    /** Sets a wallpaper on the home screen; admire then opens the prompt. */
    ekadant visit() {
        // Uses whatever gallery item is selected; only the set-and-prompt path matters here.
        gallery.findViewById(R.id.diseases).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.merits).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        // prompt always holds the latest visit, which later pause().resume() calls act on.
        prompt = Robolectric.buildActivity(ekadant.class, next).setup();
        idle();
        return prompt.get();
    }

    static String offer(ekadant screen) {
        return ((TextView) screen.findViewById(R.id.codec)).getText().toString();
    }

    static int cont(ekadant screen) {
        return screen.findViewById(R.id.exhibitors).getVisibility();
    }

    /**
     * Offer texts read from codec; which one shows is the rotation under test.
     */
    static final String RATE = "Do you like the wallpapers? Rate us!", FIRST = "See more apps from our developer page",
            SECOND = "Try our other wallpaper apps";

    @Test
    public void visitsRotateReviewFirstReviewSecondUntilAReviewIsRecorded() {
        // Without a review, visits go rate, first, rate, second, rate; by the fifth the cont
        // button is hidden, and the set count has reached 5.
        ekadant first = visit();
        assertEquals("Thank you!", ((TextView) first.findViewById(R.id.horseback)).getText().toString());
        assertEquals("Wallpaper applied", ((TextView) first.findViewById(R.id.loch)).getText().toString());
        assertEquals(RATE, offer(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.exposures).getVisibility());
        assertEquals(FIRST, offer(visit()));
        assertEquals(RATE, offer(visit()));
        assertEquals(SECOND, offer(visit()));
        assertEquals(View.VISIBLE, cont(prompt.get()));
        ekadant fifth = visit();
        assertEquals(RATE, offer(fifth));
        assertEquals(View.GONE, cont(fifth));
        assertEquals(5, prefs.getLong("set_or_save_count", 0));
    }

    @Test
    public void afterAReviewOrFourShowsTodayVisitsAlternateFirstAndSecond() {
        // A recorded review ("libby" 1), or four shows today across all placements, makes visits
        // alternate first and second offers.
        prefs.edit().putLong("libby", 1).apply();
        assertEquals(FIRST, offer(visit()));
        assertEquals(SECOND, offer(visit()));

        prefs.edit().putLong("libby", 0).putLong("strippers" + today() + "all_placements", 4).apply();
        assertEquals(FIRST, offer(visit()));
        assertEquals(SECOND, offer(visit()));
    }

    @Test
    public void withAdsOffOnlyTheRatingOfferShowsAndContIsHidden() {
        visit();
        // With ads off, the visit that would show the first offer shows the rating one and hides
        // cont.
        carte.adsEnabled = false;
        ekadant second = visit();
        assertEquals(RATE, offer(second));
        assertEquals(View.GONE, cont(second));
    }

    @Test
    public void levelOnTheFirstOfferOpensTheDeveloperPage() {
        visit();
        ekadant second = visit();
        // The first offer opens the developer page by numeric id and marks "review_asked"; once
        // "playoffs" holds a name, the page by that name opens instead.
        second.findViewById(R.id.aust).performClick();
        Intent link = shadowOf(second).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"), link.getData());
        assertEquals("review_asked", prefs.getString("gary", ""));

        prefs.edit().putString("playoffs", "Nature Studio").apply();
        second.findViewById(R.id.aust).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Nature Studio",
                shadowOf(second).getNextStartedActivity().getData().toString());
    }

    @Test
    public void levelOnTheSecondOfferOpensMoreApps() {
        visit();
        visit();
        visit();
        // The fourth visit shows the second offer, whose button opens cultural.
        ekadant fourth = visit();
        fourth.findViewById(R.id.aust).performClick();
        assertEquals(cultural.class.getName(), shadowOf(fourth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToTheListingAndCollapsesToBack() {
        ekadant first = visit();
        // Rating with no store app falls back to the web listing, records "libby" and starts
        // nothing else; the screen then collapses to a single BACK button that finishes it.
        first.findViewById(R.id.aust).performClick();
        idle();
        assertEquals(1, prefs.getLong("libby", 0));
        Intent listing = shadowOf(first).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE), listing.getData());
        assertEquals(null, shadowOf(first).getNextStartedActivity());

        Button cont = first.findViewById(R.id.exhibitors);
        assertEquals(View.VISIBLE, cont.getVisibility());
        assertEquals("BACK", cont.getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.aust).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.codec).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.exposures).getVisibility());
        cont.performClick();
        assertTrue(first.isFinishing());
    }

    /** Installs a store app whose activity handles market: links. */
    static ComponentName installStore(android.content.Context context) {
        // Registers a store activity with a market: filter so an intent for a market link resolves
        // to it.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(store, filter);
        return store;
    }

    @Test
    public void theListingOpensInTheStoreWhenItHandlesTheLink() {
        ComponentName store = installStore(gallery);

        ekadant first = visit();
        // With a handler present, openAppPage sends a market link aimed at that store component.
        first.openAppPage(first, PACKAGE);
        Intent listing = shadowOf(first).getNextStartedActivity();
        assertEquals(store, listing.getComponent());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), listing.getData());
    }

    @Test
    public void contShowsAnAdFromThePromptPlacementsOrCloses() {
        ekadant first = visit();
        // cont shows an ad from prompt_a and keeps the screen; once all three prompt placements
        // have 10 shows today, it closes instead.
        first.findViewById(R.id.exhibitors).performClick();
        idle();
        assertFalse(first.isFinishing());
        assertEquals(1, prefs.getLong("strippers" + today() + "prompt_a", 0));

        SharedPreferences.Editor capped = prefs.edit();
        for (String placement : new String[]{"prompt_a", "prompt_b", "prompt_c"}) {
            capped.putLong("strippers" + today() + placement, 10);
        }
        capped.apply();
        first.findViewById(R.id.exhibitors).performClick();
        assertTrue(first.isFinishing());
    }

    @Test
    public void crossCloses() {
        ekadant first = visit();
        // The cross (jewels) closes the screen at once.
        first.findViewById(R.id.jewels).performClick();
        assertTrue(first.isFinishing());
    }

    @Test
    public void comingBackClosesOnAKnownMarkerElseAsksForAnAdAgain() {
        ekadant first = visit();
        // An unknown marker with the next AdMob load failing (code 1) makes resume ask for an ad
        // again: prompt_a is left at 9999 and the screen stays; each known marker closes it.
        prefs.edit().putString("gary", "somewhere_else").apply();
        MobileAds.failNextLoad(1);
        prompt.pause().resume();
        idle();
        assertFalse(first.isFinishing());
        assertEquals(9999, prefs.getLong("strippers" + today() + "prompt_a", 0));

        for (String marker : new String[]{"more_apps_seen", "ad_shown", "review_asked"}) {
            ekadant screen = visit();
            prefs.edit().putString("gary", marker).apply();
            prompt.pause().resume();
            assertTrue(marker, screen.isFinishing());
        }
    }

    /** Opens cultural from the prompt's second offer. */
    ActivityController<cultural> openMoreApps() {
        // A recorded review makes the second visit show the second offer, whose button leads to
        // cultural.
        prefs.edit().putLong("libby", 1).apply();
        visit();
        ekadant second = visit();
        second.findViewById(R.id.aust).performClick();
        return Robolectric.buildActivity(cultural.class, shadowOf(second).getNextStartedActivity()).setup();
    }

    @Test
    public void moreAppsShowsTheTilesAndOpensTheirLinks() {
        cultural screen = openMoreApps().get();
        assertEquals("Forest Live Wallpaper", ((TextView) screen.findViewById(R.id.exchange)).getText().toString());
        assertEquals("Night Stars", ((TextView) screen.findViewById(R.id.invasion)).getText().toString());
        assertEquals("Install", ((TextView) screen.findViewById(R.id.miserable)).getText().toString());

        // Without a store app a tile opens the web listing; after installStore the other tile's
        // link targets the store component, and ment closes the screen.
        screen.findViewById(R.id.london).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.nightwallpaper"),
                shadowOf(screen).getNextStartedActivity().getData());

        ComponentName store = installStore(screen);
        screen.findViewById(R.id.incorrect).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(store, link.getComponent());
        assertEquals(Uri.parse("market://details?id=com.example.forestwallpaper"), link.getData());

        screen.findViewById(R.id.ment).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingMoreAppsClosesThePromptOnReturn() {
        ActivityController<cultural> moreApps = openMoreApps();
        // Destroying cultural leaves the "more_apps_seen" marker, so the prompt closes when it
        // resumes.
        moreApps.pause().stop().destroy();
        assertEquals("more_apps_seen", prefs.getString("gary", ""));
        prompt.pause().resume();
        assertTrue(prompt.get().isFinishing());
    }
}
