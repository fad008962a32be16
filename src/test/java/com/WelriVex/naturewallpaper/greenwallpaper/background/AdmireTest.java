/*
 * Robolectric tests for admire, the launcher screen, plus static helpers that ArthritisTest,
 * CarteTest and PromptTest reuse. startApp builds admire with AsyncTask work run inline, then idle
 * drains the main looper, so each test starts after launch has written its settings and counters
 * to the preferences file that prefs() opens. Which wallpaper is showing is read from the top-left
 * pixel of the preview, or of a set or saved bitmap, and compared with the three colors. Each
 * getNextStartedActivity call consumes one started intent, so checks must follow the order of the
 * clicks.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.facebook.ads.AudienceNetworkAds;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdmireTest {
    /**
     * Expected top-left pixels of gallery positions 0, 1 and 2, in the order the launch and
     * selection tests assert them.
     */
    static final int FOREST = Color.rgb(46, 125, 50), LAKE = Color.rgb(21, 101, 192), MEADOW = Color.rgb(192, 202, 51);

    ActivityController<admire> app;
    admire activity;
    SharedPreferences prefs;

    /** Opens the launcher screen as the app starts it. */
    static ActivityController<admire> startApp() {
        // Makes AsyncTask background work run on the calling thread, so setup() returns with it
        // done; idle() then runs the results it posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<admire> app = Robolectric.buildActivity(admire.class).setup();
        idle();
        return app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
    }

    static String today() {
        // java.sql.Date prints yyyy-mm-dd; removing the dashes gives the eight-digit day that the
        // app's daily counter keys embed.
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /** Clicks a control that asks for the storage permissions through Dexter, which answers granted or denied. */
    static void clickWithPermissions(Activity host, int id, boolean granted) {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With the permissions already granted Dexter answers at once, so the click goes through
        // and the method returns after one idle.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        host.findViewById(id).performClick();
        idle();
        if (granted) return;
        // Denied: Dexter starts its own screen, which Robolectric only records, so the test builds
        // it from that intent, reads the permission request it made and answers both permissions
        // with -1, PERMISSION_DENIED.
        Intent dexter = shadowOf(host).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        idle();
        shadowOf(screen).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        idle();
    }

    static int previewPixel(admire activity) {
        ImageView preview = activity.findViewById(R.id.teamed);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Before
    public void setUp() {
        app = startApp();
        activity = app.get();
        prefs = prefs();
    }

    @Test
    public void launchFillsTheGalleryWithTheWallpapers() {
        Gallery gallery = activity.findViewById(R.id.carr);
        assertEquals(3, gallery.getCount());
        assertEquals("drawable", prefs.getString("peptide", ""));
        assertEquals(FOREST, previewPixel(activity));
    }

    @Test
    public void selectingAnotherItemReplacesThePreview() {
        Gallery gallery = activity.findViewById(R.id.carr);
        gallery.setSelection(1);
        idle();
        assertEquals(LAKE, previewPixel(activity));
        ImageView preview = activity.findViewById(R.id.teamed);
        // The preview bitmap is 36 pixels wide, the same width the saved file is later checked
        // for.
        assertEquals(36, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        gallery.setSelection(2);
        idle();
        assertEquals(MEADOW, previewPixel(activity));
    }

    private Dialog openSetDialog(int position) {
        ((Gallery) activity.findViewById(R.id.carr)).setSelection(position);
        idle();
        activity.findViewById(R.id.diseases).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void assertSetRecorded(long times) {
        assertEquals(times, prefs.getLong("asheville", 0));
        assertEquals("Wallpaper applied", prefs.getString("copper", ""));
        // getNextStartedActivity removes the intent it returns, so each set must be checked before
        // the next one starts the prompt again.
        assertEquals(ekadant.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setButtonsSetHomeLockOrBothAndOpenThePrompt() {
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // Launch may already have counted into "throughout", so the check is relative to this
        // value.
        long before = prefs.getLong("throughout", 0);

        Dialog dialog = openSetDialog(1);
        // merits sets only the system (home) wallpaper and closes the dialog; the lock bitmap
        // stays null.
        dialog.findViewById(R.id.merits).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LAKE, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertSetRecorded(1);
        assertEquals(before + 1, prefs.getLong("throughout", 0));

        // inch sets only the lock wallpaper, so the home one keeps the lake set above; swap below
        // sets both.
        openSetDialog(2).findViewById(R.id.inch).performClick();
        assertEquals(MEADOW, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertEquals(LAKE, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertSetRecorded(2);

        openSetDialog(0).findViewById(R.id.swap).performClick();
        assertEquals(FOREST, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(FOREST, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertSetRecorded(3);
    }

    @Test
    public void closingTheSetDialogSetsNothing() {
        Dialog dialog = openSetDialog(0);
        // aghat dismisses without setting anything: no bitmap, no count and no prompt.
        dialog.findViewById(R.id.aghat).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(0, prefs.getLong("asheville", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private File saved(String name) {
        // Expected save path: Downloads/NatureWallpaper_<name>.jpg, for example lake for position
        // 1.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NatureWallpaper_" + name + ".jpg");
    }

    @Test
    public void saveWritesTheSelectedWallpaperOnceGranted() {
        ((Gallery) activity.findViewById(R.id.carr)).setSelection(1);
        idle();
        clickWithPermissions(activity, R.id.jai, true);

        File file = saved("lake");
        assertTrue(file.exists());
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        assertEquals(36, written.getWidth());
        assertEquals("Saved to Downloads: NatureWallpaper_lake.jpg", prefs.getString("copper", ""));
        assertEquals(ekadant.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Saving the same wallpaper again must neither add a second lake file nor change the first
        // one's length.
        long firstLength = file.length();
        clickWithPermissions(activity, R.id.jai, true);
        assertEquals(firstLength, file.length());
        assertEquals(1, file.getParentFile().list((dir, name) -> name.contains("lake")).length);
    }

    @Test
    public void aSaveThatIsDeniedOrCannotWriteRecordsAndOpensNothing() {
        clickWithPermissions(activity, R.id.jai, false);
        assertFalse(saved("forest").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A directory where the file should go makes the write fail: the message key keeps its old
        // value, no prompt opens and a toast appears instead.
        assertTrue(new File(saved("forest"), "kept").mkdirs());
        String before = prefs.getString("copper", "");
        clickWithPermissions(activity, R.id.jai, true);
        assertEquals(before, prefs.getString("copper", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareHandsTheWallpaperToAChooser() {
        // Share passes the same permission step; the chooser wraps an image/jpeg send whose stream
        // is a MediaStore content URI, not a file path.
        clickWithPermissions(activity, R.id.expiry, true);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith("content://media/external/images/media"));
    }

    private long shows(String placement) {
        // Daily show counter: "strippers" + yyyymmdd + placement, read as 0 when absent.
        return prefs.getLong("strippers" + today() + placement, 0);
    }

    /** Asks the gallery's adapter for views, as the gallery does while scrolling. */
    private void getViews(int count) {
        Gallery gallery = activity.findViewById(R.id.carr);
        // i % 3 keeps positions within the three items; the test relies on each call advancing
        // activity.viewCount as the gallery's own calls do.
        for (int i = 0; i < count; i++) gallery.getAdapter().getView(i % 3, null, gallery);
    }

    @Test
    public void galleryAsksForAnAdOnThe33rdViewThenEvery26th() {
        // Tops viewCount up to 32 whatever launch already drew: the 33rd view asks gallery_a for
        // its first show, the next 25 add none, and the 26th after it, view 59, adds the second.
        getViews(32 - activity.viewCount);
        assertEquals(0, shows("gallery_a"));
        getViews(1);
        assertEquals(1, shows("gallery_a"));
        assertEquals("ad_shown", prefs.getString("gary", ""));

        getViews(25);
        idle();
        assertEquals(1, shows("gallery_a"));
        getViews(1);
        idle();
        assertEquals(2, shows("gallery_a"));
    }

    @Test
    public void comingBackPreloadsFromTheThreePlacementsInOrder() {
        // Codes 3 for AdMob and 1001 for Audience Network are among those CarteTest treats as
        // no-fill; on resume the preload walks gallery_a then gallery_b, leaving 9999 in each
        // count, so the next ad comes from gallery_c.
        MobileAds.failNextLoad(3);
        AudienceNetworkAds.failNextLoad(1001);
        app.pause().resume();
        idle();
        assertEquals(9999, shows("gallery_a"));
        assertEquals(9999, shows("gallery_b"));

        getViews(33);
        assertEquals(1, shows("gallery_c"));
    }
}
