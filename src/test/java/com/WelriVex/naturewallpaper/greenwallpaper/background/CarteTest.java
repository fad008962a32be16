/*
 * Drives the static carte helper directly: pickAndLoadAd preloads from up to three placement
 * records and pickAndShowAd takes the first placement allowed to show, counting shows
 * ("strippers") and clicks ("canonical") per day, per placement and under all_placements. A record
 * is comma-separated, built by record(), with fields for skipped requests, show interval, stories
 * limit, network type and unit#placement. setUp clears the remote node before starting the app, so
 * the remote-config tests control what the app finds there on each start.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import static com.WelriVex.naturewallpaper.greenwallpaper.background.AdmireTest.idle;
import static com.WelriVex.naturewallpaper.greenwallpaper.background.AdmireTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Ad placements and remote settings (carte) as the app's start and screens drive them, through the
 * stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class CarteTest {
    admire activity;
    SharedPreferences prefs;

    static String record(String type, long skipRequests, long showEvery, long storiesLimit) {
        // Example: record("admob", 0, 1, 100) gives "10,0,3,0,1,100,admob,unit-admob#placement".
        return "10,0,3," + skipRequests + "," + showEvery + "," + storiesLimit + "," + type + ",unit-" + type + "#placement";
    }

    static final String ADMOB = record("admob", 0, 1, 100);

    static DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference("remote_config/nature_wallpaper");
    }

    @Before
    public void setUp() {
        // A null value empties the node, so the start below finds no remote record.
        remote().setValue(null);
        activity = AdmireTest.startApp().get();
        prefs = AdmireTest.prefs();
    }

    long shows(String placement) {
        return prefs.getLong("strippers" + today() + placement, 0);
    }

    long clicks(String placement) {
        return prefs.getLong("canonical" + today() + placement, 0);
    }

    boolean pickAndShowAd(String p1, String c1, String p2, String c2, String p3, String c3) {
        boolean taken = carte.pickAndShowAd(activity, p1, c1, p2, c2, p3, c3);
        // Load and show callbacks are posted to the main looper, so counts are read only after
        // idling.
        idle();
        return taken;
    }

    @Test
    public void theFirstPlacementWithAUnitUnderItsCapsIsTaken() {
        // p1's unit is empty, p2 already has 10 shows today and p3 3 clicks, so nothing is taken;
        // with 2 clicks p3 is taken and only its count grows.
        prefs.edit().putLong("strippers" + today() + "p2", 10).putLong("canonical" + today() + "p3", 3).apply();
        assertFalse(pickAndShowAd("p1", "10,0,3,0,1,100,admob,", "p2", ADMOB, "p3", ADMOB));
        assertFalse(carte.pickAndLoadAd(activity, "p1", null, "p2", ADMOB, "p3", ADMOB, true));

        prefs.edit().putLong("canonical" + today() + "p3", 2).apply();
        assertTrue(pickAndShowAd("p1", "10,0,3,0,1,100,admob,", "p2", ADMOB, "p3", ADMOB));
        assertEquals(1, shows("p3"));
        assertEquals(10, shows("p2"));
    }

    @Test
    public void eachNetworkLoadsThenShowsAndCountsTheShow() {
        long before = shows("all_placements");
        String[] types = {"admob", "facebook", "unity"};
        for (int i = 0; i < types.length; i++) {
            // Cleared each round so "ad_shown" proves that this network's ad showed.
            prefs.edit().putString("gary", "").apply();
            assertTrue(pickAndShowAd("net" + i, record(types[i], 0, 1, 100), "x", "", "y", ""));
            assertEquals(types[i], 1, shows("net" + i));
            assertEquals("ad_shown", prefs.getString("gary", ""));
        }
        // Each show also adds one to all_placements, three in all.
        assertEquals(before + 3, shows("all_placements"));
    }

    @Test
    public void aShownUnityAdIsSpentSoEachAllowedRequestLoadsShowsAndCountsANewOne() {
        int before = UnityAds.shown();
        for (int i = 1; i <= 3; i++) {
            // A shown Unity ad is not reused: every call loads a new one, so the shown total and
            // the count rise together, 1, 2, 3.
            assertTrue(pickAndShowAd("spent", record("unity", 0, 1, 100), "x", "", "y", ""));
            assertEquals(i, UnityAds.shown() - before);
            assertEquals(i, shows("spent"));
        }
    }

    @Test
    public void aUnityUnitWithoutTwoPartsLoadsNothingAndLeavesTheNextLoadFree() {
        int before = UnityAds.shown();
        // A unit without its #placement part loads nothing, and a later full record still loads
        // and shows.
        pickAndShowAd("halved", "10,0,3,0,1,100,unity,unit-unity", "x", "", "y", "");
        assertEquals(before, UnityAds.shown());
        assertTrue(pickAndShowAd("whole", record("unity", 0, 1, 100), "x", "", "y", ""));
        assertEquals(before + 1, UnityAds.shown());
        assertEquals(1, shows("whole"));
    }

    @Test
    public void aReadyAdShowsAfterTheSkippedRequestsThenAtEachInterval() {
        String config = record("admob", 2, 3, 100);
        // Skip 2, interval 3: after a preload the first two show requests are declined and the
        // third shows.
        carte.pickAndLoadAd(activity, "freq", config, "x", "", "y", "", false);
        idle();
        assertFalse(pickAndShowAd("freq", config, "x", "", "y", ""));
        assertFalse(pickAndShowAd("freq", config, "x", "", "y", ""));
        assertEquals(0, shows("freq"));
        assertTrue(pickAndShowAd("freq", config, "x", "", "y", ""));
        assertEquals(1, shows("freq"));
    }

    @Test
    public void theStartsStoriesValueHoldsBackAPlacementAtItsStoriesLimit() {
        long stories = prefs.getLong("stories" + "gallery_a", 0);
        // Start stores a per-placement stories value between 1 and 90; a limit equal to it still
        // takes the placement but counts no show, while one above it shows.
        assertTrue(stories >= 1 && stories <= 90);
        assertTrue(pickAndShowAd("gallery_a", record("admob", 0, 1, stories), "x", "", "y", ""));
        assertEquals(0, shows("gallery_a"));
        assertTrue(pickAndShowAd("gallery_a", record("admob", 0, 1, stories + 1), "x", "", "y", ""));
        assertEquals(1, shows("gallery_a"));
    }

    @Test
    public void aClickCountsTodaysClicksForThePlacementAndTheUser() {
        carte.pickAndLoadAd(activity, "clicked", ADMOB, "x", "", "y", "", false);
        idle();
        // Taken before the show so the test can fire a click on the shown ad's callback.
        FullScreenContentCallback callback = carte.admobInterstitial.getFullScreenContentCallback();
        assertTrue(pickAndShowAd("clicked", ADMOB, "x", "", "y", ""));
        long before = clicks("all_placements");
        callback.onAdClicked();
        assertEquals(1, clicks("clicked"));
        assertEquals(before + 1, clicks("all_placements"));
    }

    @Test
    public void noFillMarksThePlacementUsedUpAndMovesOnWhileOtherErrorsChangeNoCounts() {
        // Rows are network, error code, used up: AdMob 3 and 1 and Audience Network 1203 and 1001
        // leave 9999 in the first placement's count and move on to the second, which shows; AdMob
        // 2 and 2000 change neither count.
        Object[][] cases = {{"admob", 3, true}, {"admob", 1, true}, {"admob", 2, false},
                {"facebook", 1203, true}, {"facebook", 1001, true}, {"facebook", 2000, false}};
        for (int i = 0; i < cases.length; i++) {
            String type = (String) cases[i][0];
            int code = (Integer) cases[i][1];
            boolean usedUp = (Boolean) cases[i][2];
            if (type.equals("admob")) MobileAds.failNextLoad(code);
            else AudienceNetworkAds.failNextLoad(code);
            String config = record(type, 0, 1, 100);
            carte.pickAndLoadAd(activity, i + "a", config, i + "b", config, i + "c", config, true);
            idle();
            assertEquals(type + " " + code, usedUp ? 9999 : 0, shows(i + "a"));
            assertEquals(type + " " + code, usedUp ? 1 : 0, shows(i + "b"));
        }
    }

    @Test
    public void withNoRemoteRecordTheLocalConfigIsUploaded() {
        // After the emptied remote node, start uploads the local config: version 90, boarding11
        // equal to the stored "astros11", hesitate 100, ads on.
        taxpayer uploaded = new Gson().fromJson(new Gson().toJson(remoteValue()), taxpayer.class);
        assertEquals(90, uploaded.dwijaraj);
        assertEquals(prefs.getString("astros11", ""), uploaded.blanket.boarding11);
        assertEquals(100, uploaded.blanket.hesitate);
        assertTrue(carte.adsEnabled);
    }

    private Object remoteValue() {
        Object[] value = new Object[1];
        remote().addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue(taxpayer.class);
            }

            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // Runs the single-value callback before returning; value[0] stays null if it never fires.
        idle();
        return value[0];
    }

    static void storeRemote(long version, long hesitate, String gathered) {
        parse blanket = new parse();
        blanket.boarding11 = "remote";
        blanket.hesitate = hesitate;
        blanket.gathered = gathered;
        taxpayer record = new taxpayer();
        record.dwijaraj = version;
        record.blanket = blanket;
        remote().setValue(record);
    }

    @Test
    public void aNewerRemoteConfigReplacesTheLocalOneAndApplies() {
        // Version 91 beats the local 90: start stores 91 under "agree" and the remote parse under
        // "mega", and with hesitate 0 ads end up off.
        storeRemote(91, 0, "release");
        AdmireTest.startApp();
        assertEquals(91, prefs.getLong("agree", 0));
        assertEquals("remote", new Gson().fromJson(prefs.getString("mega", ""), parse.class).boarding11);
        assertFalse(carte.adsEnabled);
    }

    @Test
    public void anEqualOrOlderRemoteConfigLeavesTheLocalOne() {
        String local = prefs.getString("mega", "");
        // An equal (90) and an older (12) version both leave "mega", "agree" and the ads switch
        // unchanged.
        storeRemote(90, 0, "release");
        AdmireTest.startApp();
        storeRemote(12, 0, "release");
        AdmireTest.startApp();
        assertEquals(local, prefs.getString("mega", ""));
        assertEquals(90, prefs.getLong("agree", 0));
        assertTrue(carte.adsEnabled);
    }

    @Test
    public void debugToastsTurnOnOnlyWhenTheConfigCarriesTheDebugValue() {
        // An unknown network type raises no toast until a config whose gathered value is
        // "debug-on" is applied.
        String unknown = record("mystery", 0, 1, 100);
        pickAndShowAd("d1", unknown, "x", "", "y", "");
        assertNull(ShadowToast.getTextOfLatestToast());

        storeRemote(91, 100, "debug-on");
        activity = AdmireTest.startApp().get();
        pickAndShowAd("d2", unknown, "x", "", "y", "");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }
}
