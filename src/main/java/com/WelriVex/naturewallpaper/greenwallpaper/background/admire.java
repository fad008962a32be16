/*
 * Shows a Gallery of thumbnails and, as the selection changes, decodes the matching full-size
 * image on a background AsyncTask into the preview ImageView. Resource ids for both lists are
 * found by name from two string arrays. Three buttons act on the selected position: one sets it as
 * wallpaper (through a bottom dialog on API 24 and up, directly below that), one saves it as a
 * JPEG under Downloads after a storage permission check, and one writes it to MediaStore and opens
 * a share chooser. Settings come from the "indicatorsarmor" SharedPreferences in onCreate, and
 * carte ad calls are made from onCreate, onResume and the adapter's getView count.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lets the user browse the bundled wallpapers and set, save or share
 * the selected one.
 */
public class admire extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Passed as the second placement, paired with boarding12, to both carte ad calls.
     */
    String secondPlacement;

    /**
     * Reassigned before each batch of writes, so it only holds the most recent edit session.
     */
    SharedPreferences.Editor editor;
    /**
     * Counts onResume calls; it is 1 after the first resume, which follows onCreate.
     */
    long resumeCount;



    String coinValue;
    /**
     * Resource type name handed to getIdentifier in loadResourceIds; it must be read before that
     * call runs.
     */
    String resourceType;
    /**
     * Counts getView calls since the last ad; it is reset in onResume and after each
     * carte.pickAndShowAd call.
     */
    int viewCount;
    String previewValue;

    String appName;
    String appNameNoSpaces;




    private Gallery gallery;
    private ImageView previewImage;
    /**
     * Full-size image ids, indexed directly by gallery position in every action.
     */
    private ArrayList<Integer> wallpaperResIds;
    /**
     * Thumbnail ids; their count sets how many items the gallery shows.
     */
    private ArrayList<Integer> thumbResIds;

    Activity activeActivity;

    /**
     * Set to this in onCreate so the permission listeners and the adapter can reach the activity.
     */
    AppCompatActivity hostActivity ;

    String internet;
    String eketext;
    /**
     * JPEG quality (0 to 100) used by both saveBitmap and shareBitmap; it is parsed from
     * preferences in onCreate.
     */
    int jpegQuality;
    String thirdPlacement;
    SharedPreferences prefs;


    String firstPlacement;
    String rogerValue;
    /**
     * Number of carte.pickAndShowAd calls made from getView; zero selects the larger first
     * threshold.
     */
    long adCount;


    /**
     * Defaults to false; when true, onItemSelected leaves the preview unchanged.
     */
    boolean suppressLoad;
    /**
     * Bitmap now shown in the preview; it is recycled when a newer one replaces it.
     */
    private Bitmap currentBitmap;

    /**
     * Decodes the selected raw resource and sets it with WallpaperManager.setBitmap, where which
     * is 1 (FLAG_SYSTEM, home) or 2 (FLAG_LOCK). This four-argument overload needs API 24, which
     * is why onClick only reaches here on N and up. After a successful set, each branch bumps the
     * "asheville" and "throughout" counters, copies "dulal" into "copper" and starts ekadant.
     */
    private void applyWallpaper(String wallpaperType) {
        WallpaperManager wpm = WallpaperManager.getInstance(this);

        // Assumes an item is selected; the position indexes wallpaperResIds directly.
        int position = gallery.getSelectedItemPosition();

        InputStream is = admire.this.getResources().openRawResource(
                wallpaperResIds.get(position));

        Bitmap bitmap = BitmapFactory.decodeStream(is);

        try {
            // The stream can be closed before setBitmap because the bitmap is already fully
            // decoded.
            is.close();
            switch (wallpaperType) {
                case "lock":
                    wpm.setBitmap(bitmap, null, false, 2);
                    editor = prefs.edit();
                    editor.putString("copper",prefs.getString("dulal",eketext)
                    );
                    editor.putLong("asheville", prefs.getLong("asheville", 0) + 1);
                    editor.putLong("throughout", prefs.getLong("throughout", 0) + 1);
                    editor.apply();
                    // Reloads the same preferences file into prefs, so later reads see the applied
                    // counters.
                    prefs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
                    startActivity(new Intent(admire.this, ekadant.class));

                    break;
                case "home_and_lock":
                    // Home and lock are set by two separate calls; if the first throws, the lock
                    // screen is left unchanged.
                    wpm.setBitmap(bitmap, null, false, 1);
                    wpm.setBitmap(bitmap, null, false, 2);
                    editor = prefs.edit();
                    editor.putLong("asheville", prefs.getLong("asheville", 0) + 1);
                    editor.putLong("throughout", prefs.getLong("throughout", 0) + 1);
                    editor.putString("copper",prefs.getString("dulal",eketext)
                    );
                    editor.apply();
                    prefs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
                    startActivity(new Intent(admire.this, ekadant.class));

                    break;
                case "home":
                    wpm.setBitmap(bitmap, null, false, 1);
                    editor = prefs.edit();
                    editor.putString("copper",prefs.getString("dulal",eketext)
                    );
                    editor.putLong("asheville", prefs.getLong("asheville", 0) + 1);
                    editor.putLong("throughout", prefs.getLong("throughout", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
                    startActivity(new Intent(admire.this, ekadant.class));

                    break; }



            } catch (IOException e) {
                String errorMessage = e.getMessage();

                Toast.makeText(admire.this,errorMessage , Toast.LENGTH_SHORT).show();
            }


    }


    /**
     * Cancelling with interrupt means AsyncTask skips onPostExecute, so the task never touches
     * views of the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
            this.loadTask  = null;
        }
    }

    /**
     * Inserts a new MediaStore image row, writes the bitmap into it as JPEG, then offers the row's
     * content URI through an ACTION_SEND chooser. Each share adds another row. Any exception while
     * writing shows a toast and returns before the chooser opens.
     */
    private void shareBitmap(Bitmap b) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outstream;
        try {
            outstream = getContentResolver().openOutputStream(uri);
            b.compress(Bitmap.CompressFormat.JPEG,jpegQuality,outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(admire.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(i, "Share Image"));
    }


    /**
     * Writes the bitmap as a JPEG named imageName into Downloads, or into a subfolder of it when
     * rdirectory is not blank. For example, "" or "  " both write straight into Downloads, which
     * is what onClick passes. An existing file of the same name is deleted first, so the save
     * replaces it. The method returns false, after a toast, only when the write fails; a failure
     * to create the folder is only logged.
     */
    private boolean saveBitmap(Bitmap b, String imageName, String rdirectory) {
        String extStorageDirectory = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        OutputStream outstream;
        String directory = extStorageDirectory;
        if (rdirectory != null && !rdirectory.equals("") && !rdirectory.trim().equals("")) {
            directory += "/" + rdirectory;
        }
        File newFile = new File(directory);
        try {
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
        } catch (Exception el) {
            el.printStackTrace();
        }
        try {
            File file = new File(newFile, imageName);
            if (file.exists())
                file.delete();
            outstream = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.flush();
            outstream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(admire.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Shows a full-width dialog at the bottom of the screen on a transparent background. Its three
     * buttons map to applyWallpaper's "home_and_lock", "home" and "lock" cases, and aghat only
     * closes it. Each button dismisses the dialog after applyWallpaper has already started
     * ekadant.
     */
    private void showWallpaperDialog() {
            final Dialog dialog = new Dialog(admire.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.instruct);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(android.R.color.transparent)));

            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();

            Button inch = (Button) dialog.findViewById(R.id.inch);
            Button merits = (Button) dialog.findViewById(R.id.merits);
            Button swap = (Button) dialog.findViewById(R.id.swap);
            ImageView Aghat = (ImageView) dialog.findViewById(R.id.aghat);
            swap.setOnClickListener(view -> {
                applyWallpaper("home_and_lock");
                dialog.dismiss();
            });

            merits.setOnClickListener(view -> {
                applyWallpaper("home");


                dialog.dismiss();
            });

            inch.setOnClickListener(view -> {
                applyWallpaper("lock");


                dialog.dismiss();
            });


            Aghat.setOnClickListener(view -> {

                dialog.dismiss();
            });
        }





    /**
     * When an image is selected, loads its full-size preview.
     */
     private ImageLoadTask loadTask;
    /**
     * Any unfinished decode is stopped through cancelDecode, so only the latest selection's bitmap
     * reaches the preview. Because fling callbacks are off, this runs once the gallery settles
     * rather than for every item passed.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if(loadTask!=null && loadTask.getStatus()!=AsyncTask.Status.FINISHED)
            loadTask.cancelDecode();
        if(!suppressLoad)
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(new Integer[]{position});
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // We should not be called with no selection but if we are nothing to do.
    }

    /**
     * Order matters here: preferences must be read before loadResourceIds (which needs
     * resourceType), and the id lists must be filled before the adapter is set, because getCount
     * reads thumbResIds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adCount = 0;
        hostActivity =this;
        resumeCount =0;
        carte.loadSettings(this);

        carte.initAds(this);
        carte.startAds(this, false);

        prefs =getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
        editor = prefs.edit();
        eketext ="";
        internet =prefs.getString("maverick","");
        firstPlacement =prefs.getString("reflected",eketext
        );
        coinValue=prefs.getString("coin",eketext
        );
        secondPlacement =prefs.getString("baked",eketext
        );
        resourceType=prefs.getString("peptide",eketext
        );
        viewCount = 0;
        previewValue=prefs.getString("preview",eketext
        );
        appName=prefs.getString("incubus",eketext);
        appNameNoSpaces=appName.replace(" ", "");
         // Both "shatrujit" and its fallback "maverick" come from preferences; whichever is used
         // must hold an integer string such as "90", or parseInt throws and creation fails.
         jpegQuality = Integer.parseInt(prefs.getString("shatrujit",
                internet));
        rogerValue=prefs.getString("roger",eketext
        );
        thirdPlacement=prefs.getString("shadow",eketext
        );
        editor = prefs.edit();
        // Every creation copies "roger" into "gary" and increments the "drawers" counter.
        editor.putString("gary", rogerValue);
        editor.putLong("drawers", prefs.getLong("drawers", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);



        setContentView(R.layout.television);

        wallpaperResIds = new ArrayList<Integer>(24);
        thumbResIds = new ArrayList<Integer>(24);
        String packageName = getApplication().getPackageName();
        Resources resources = getResources();

        AdView madView = (AdView) findViewById(R.id.aristotle);
        AdRequest bulid = new AdRequest.Builder().build();
        madView.loadAd(bulid);

        // R.array.peas supplies the wallpaper names and R.array.chassis the thumbnail names,
        // matching the parameter order.
        loadResourceIds(resources, packageName, R.array.peas, R.array.chassis);



        gallery = (Gallery) findViewById(R.id.carr);

        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only when a fling stops, which avoids
        // starting a decode for every item passed.
        gallery.setCallbackDuringFling(false);

        // All three buttons route to onClick, which switches on the view id.
        findViewById(R.id.jai).setOnClickListener(this);
        findViewById(R.id.diseases).setOnClickListener(this);
        findViewById(R.id.expiry).setOnClickListener(this);

        previewImage = (ImageView) findViewById(R.id.teamed);

    }

    /**
     * Copies each string array and turns every name into a resource id with getIdentifier in
     * resourceType within the app package. Names that resolve to 0 (not found) are dropped, so a
     * list can be shorter than its array. For example, 24 names with one missing give 23 ids. The
     * positions of the two lists, and of R.array.peas used for file names, only line up when every
     * name resolves.
     */
    private void loadResourceIds(Resources resources, String APP_PACKAGE,
                                 int wallpaperNamesResource, int thumbnailNamesResource) {

        Collection<String> thumbNames = new ArrayList<String>(24);


        String[] extras = resources.getStringArray(thumbnailNamesResource);
        for (String extra : extras) {
            thumbNames.add(extra);
        }

        for (String thumbName : thumbNames) {
            int resId = resources.getIdentifier(thumbName, resourceType, APP_PACKAGE);
            if (resId != 0) {
                thumbResIds.add(resId);
            }
        }

        Collection<String> imageNames = new ArrayList<String>(24);


        extras = resources.getStringArray(wallpaperNamesResource);
        for (String extra : extras) {
            imageNames.add(extra);
        }

        for (String imageName : imageNames) {
            int resId = resources.getIdentifier(imageName, resourceType, APP_PACKAGE);
            if (resId != 0) {
                wallpaperResIds.add(resId);
            }
        }
    }


    /**
     * Each branch decodes the full-size selected image on the UI thread before acting: diseases
     * sets the wallpaper, jai saves it and expiry shares it.
     */
    @Override
    public void onClick(View v) {
        Bitmap b;
        int pos;
        String q;
        InputStream raw;

        switch (v.getId()) {
            case R.id.diseases:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    showWallpaperDialog();


                } else {
                    pos = gallery.getSelectedItemPosition();
                // Below API 24, the Context.setWallpaper(InputStream) call sets only the home
                // wallpaper. The counters below are bumped and ekadant is started even when the
                // IOException is caught.
                try (InputStream stream = getResources().openRawResource(wallpaperResIds.get(pos))) {
                    setWallpaper(stream);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    Log.e("lalitkishore", e.getMessage());
                }
                    editor = prefs.edit();
                    editor.putLong("asheville", prefs.getLong("asheville", 0) + 1);
                    editor.putLong("throughout", prefs.getLong("throughout", 0) + 1);
                    editor.putString("copper",prefs.getString("dulal",eketext)
                    );
                    editor.apply();
                    prefs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
                    startActivity(new Intent(admire.this, ekadant.class));

                }
                break;
            case R.id.jai:
                pos = gallery.getSelectedItemPosition();
                int id = wallpaperResIds.get(pos);
                q =prefs.getString("tomb", eketext
                );
                String u=prefs.getString("bowling",eketext
                );
                raw = hostActivity.getResources().openRawResource(id);
                b = BitmapFactory.decodeStream(raw);
                try {
                    raw.close();
                } catch (IOException e) {
                    Log.e("lalitkishore", e.getMessage());
                }
                String[] filenameArray = getResources().getStringArray(R.array.peas);
                // The file name joins the space-free app name, the "bowling" value, the selected
                // wallpaper's array name and the "tomb" value. For example, "GreenWalls" + "_" +
                // "leaf1" + ".jpg" gives "GreenWalls_leaf1.jpg".
                final String filename= appNameNoSpaces+u+filenameArray[pos]+q;
                final Bitmap bitmap = b;
                // Dexter asks for both storage permissions and calls the listener once the user
                // answers; if any permission is denied, nothing is saved.
                Dexter.withContext(hostActivity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {

                                    // saveBitmap has already shown a toast on failure, so this
                                    // just stops before the preferences update and navigation.
                                    if (!saveBitmap(bitmap,filename, "")) return;


                                    SharedPreferences prfs =hostActivity.getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prfs.edit();
                                    // The prefix is read through prefs and written through prfs;
                                    // both refer to the same "indicatorsarmor" file.
                                    editor.putString("copper",prefs.getString("societies",eketext)+filename
                                    );
                                    editor.apply();
                                    hostActivity.startActivity(new Intent(hostActivity, ekadant.class));



                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(
                                    List<PermissionRequest> list,
                                    PermissionToken permissionToken) {
                                // Continues straight to the system permission prompt without
                                // showing a custom rationale.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();


                break;
            case R.id.expiry:
                pos = gallery.getSelectedItemPosition();
                id = wallpaperResIds.get(pos);
                raw = hostActivity.getResources().openRawResource(id);
                b = BitmapFactory.decodeStream(raw);
                try {
                    raw.close();
                } catch (IOException e) {
                    Log.e("lalitkishore", e.getMessage());
                }
                final Bitmap Bitmap = b;
                Dexter.withContext(hostActivity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    // Runs on Dexter's callback, so sharing only starts once both
                                    // storage permissions are granted.
                                    shareBitmap(Bitmap);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(
                                    List<PermissionRequest> list,
                                    PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();


        resumeCount++;


        // Restarts the getView count each time the screen returns, so the next ad threshold counts
        // from here.
        viewCount=0;
        // The first resume follows onCreate directly, so carte.pickAndLoadAd runs only when the user
        // comes back to this screen.
        if(resumeCount>1) {

            SharedPreferences prfs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);

            prfs.getString("gary","");
            Gson gson = new Gson();

            // Requires "mega" to hold a JSON object; Gson returns null for an empty string, and
            // the boarding fields would then not be reachable.
            parse qurts = gson.fromJson(prfs.getString("mega",""
            ), parse.class);
            // Each placement is paired with its matching boarding value, 11 to 13, in the order
            // carte expects.
            carte.pickAndLoadAd(hostActivity,firstPlacement, qurts.boarding11, secondPlacement, qurts.boarding12, thirdPlacement,qurts.boarding13,false);
        }

    }

    /**
     * ImageAdapter for the gallery
     */
    private class ImageAdapter extends BaseAdapter {


        /**
         * The owning activity, read for its id lists and its view counter.
         */
        admire activity;

        ImageAdapter(admire _activity) {
            activity=_activity;
            mLayoutInflater = _activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The gallery size comes from the thumbnail list, so every position must also be valid
            // in wallpaperResIds.
            return activity.thumbResIds.size();
        }

        @Override
        public Object getItem(int position) {
            // The position serves as both item and id, since the lists hold only resource ids.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Increments the same admire.viewCount that the check below reads, since the adapter
            // is built with this activity.
            viewCount++;
            // getView calls are counted, not distinct items. Before the first carte.pickAndShowAd call it
            // fires on the 33rd call; after that, on every 26th. The count then restarts from
            // zero.
            if((adCount==0 && activity.viewCount>32) || (adCount!=0 && activity.viewCount>25)) {

                SharedPreferences prfs = getSharedPreferences("indicatorsarmor", MODE_PRIVATE);
                Gson gson = new Gson();

                // The same "mega" JSON precondition as in onResume applies here.
                parse qurts = gson.fromJson(prfs.getString("mega",""), parse.class);
                carte.pickAndShowAd(hostActivity,firstPlacement, qurts.boarding11, secondPlacement, qurts.boarding12, thirdPlacement,qurts.boarding13);
                adCount++;
                // Resetting to zero starts the next count, which now uses the 25 threshold because
                // adCount is no longer zero.
                activity.viewCount = 0;

            }
            int i = activity.thumbResIds.get(position);
            // Reuses the recycled row when there is one; the ricardo layout's root must be an
            // ImageView for the cast below.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.ricardo, parent, false);
            }
            ImageView image = (ImageView) convertView;

            int thumbRes = i;
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                // Dithering smooths colour banding when the thumbnail is drawn at a lower colour
                // depth.
                thumbDrawable.setDither(true);
            } else {
                Log.e("gamefaqs", String.format(
                        "shoes", thumbRes, position));
            }

            return convertView;
        }

        private LayoutInflater mLayoutInflater;
    }

    /**
     * Decodes one full-size wallpaper off the UI thread into an ARGB_8888 bitmap and hands it to
     * the preview. Its Options object is kept so a running decode can be aborted.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        admire activity;
        BitmapFactory.Options decodeOptions;
        ImageLoadTask(admire _activity){
            super();
            activity = _activity;
             decodeOptions=new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode makes BitmapFactory abandon a decode already in progress, while
         * cancel(true) interrupts the thread and stops onPostExecute from being called.
         */
        void cancelDecode(){
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {
            // A task cancelled before it starts skips decoding entirely.
            if (isCancelled()){
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperResIds.get(args[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            if (!isCancelled() && !decodeOptions.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                ImageView view=activity.previewImage;
                view.setImageBitmap(b);


                activity.currentBitmap = b;

                final Drawable drawable = view.getDrawable();

                // Filtering and dithering improve the scaled full-size image in the preview.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the reference tells onItemSelected and onDestroy that there is no
                // unfinished decode left to cancel.
                activity.loadTask = null;
            } else {
                b.recycle();
            }
        }
    }

}
