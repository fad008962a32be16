/*
 * Builds its tile screen entirely from the "indicatorsarmor" preferences. onCreate first loads the
 * target package, the two link prefixes and the "printf" value into fields. Only then does it wire
 * the listeners, because every image tap goes through openAppPage, which reads those fields. The
 * "printf" value is written to "gary" when the screen is created and again when it is destroyed.
 * ekadant's onResume compares "gary" with that same value, so a return from this screen closes
 * ekadant.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Screen of eight tiles. Each pairs texts from the "indicatorsarmor" preferences with an image
 * whose tap opens a link through openAppPage. A missing key shows an empty text, and its link is built
 * from the prefix alone.
 */
public class cultural extends AppCompatActivity {
	/**
	 * Fallback prefix from "newark", used only when no activity of targetPackage resolves the app
	 * link. It stays null until onCreate runs.
	 */
	String webUriPrefix;
    /**
     * Prefix from "exactly" that goes in front of each tile's key to build the first-choice link.
     */
    String appUriPrefix;
    SharedPreferences prefs;
    /**
     * Package name from "downing". openAppPage compares it with equals against the package of each
     * resolving activity.
     */
    String targetPackage;
    /**
     * Copy of "printf" kept in a field so that onDestroy can write the same value to "gary"
     * without reading it again.
     */
    String swaps;
    /**
     * Default for every getString call here, so a missing key yields an empty string and never
     * null.
     */
    String emptyString="";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.came);

        Button colorid=(Button) findViewById(R.id.ment);
        colorid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

        // These four must be set before any tile can be tapped, because the click handlers use the
        // fields rather than reading the preferences again.
        targetPackage=prefs.getString("downing",emptyString);
        swaps=prefs.getString("printf",emptyString);
        webUriPrefix=prefs.getString("newark",emptyString);
        appUriPrefix=prefs.getString("exactly",emptyString);
        // Writing "gary" at once means the screen that started this one already sees the "printf"
        // value when it resumes.
        getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putString("gary", swaps).apply();

        // Every tile follows one pattern: one or more title texts from their own keys, a subtitle
        // that is always the "strength" value, and an image. The first tile has two titles
        // ("contested", "scat") before its "strength" line.
        TextView llin  = (TextView) findViewById(R.id.exchange); llin.setText(prefs.getString("contested",emptyString));
        TextView llin2 = (TextView) findViewById(R.id.nuclear); llin2.setText(prefs.getString("scat",emptyString));
        TextView llin3 = (TextView) findViewById(R.id.roulette); llin3.setText(prefs.getString("strength",emptyString));

        ImageView imv=(ImageView) findViewById(R.id.incorrect);
        // The link key is read inside onClick, at tap time. A preference changed while the screen
        // is open is therefore used on the next tap.
        imv.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("century",emptyString));}});
        TextView llin5 = (TextView) findViewById(R.id.halt); llin5.setText(prefs.getString("pulls",emptyString));
        TextView llin6 = (TextView) findViewById(R.id.meyer); llin6.setText(prefs.getString("strength",emptyString));
        ImageView imvs=(ImageView) findViewById(R.id.swords);
        imvs.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("chung",emptyString));}});

        TextView llin7 = (TextView) findViewById(R.id.recall); llin7.setText(prefs.getString("glossy",emptyString));
        TextView llin8 = (TextView) findViewById(R.id.signage); llin8.setText(prefs.getString("strength",emptyString));
        ImageView imviru=(ImageView) findViewById(R.id.irumporai);
        imviru.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("raton",emptyString));}});

        TextView llin9 = (TextView) findViewById(R.id.factors); llin9.setText(prefs.getString("multiplied",emptyString));
        TextView llin10 = (TextView) findViewById(R.id.attachment); llin10.setText(prefs.getString("strength",emptyString));
        ImageView imvafo=(ImageView) findViewById(R.id.affordable);
        imvafo.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("yorker",emptyString));}});

        TextView llin11 = (TextView) findViewById(R.id.collars); llin11.setText(prefs.getString("dialog",emptyString));
        TextView llin12 = (TextView) findViewById(R.id.arrivals); llin12.setText(prefs.getString("strength",emptyString));
        ImageView imvaslein=(ImageView) findViewById(R.id.aslesh);
        imvaslein.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("eating",emptyString));}});

        TextView llin13 = (TextView) findViewById(R.id.lodging); llin13.setText(prefs.getString("janet",emptyString));
        TextView llin14 = (TextView) findViewById(R.id.extension); llin14.setText(prefs.getString("strength",emptyString));
        ImageView imvpari=(ImageView) findViewById(R.id.parijat);
        imvpari.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("ministries",emptyString));}});

        TextView llin15 = (TextView) findViewById(R.id.bologna); llin15.setText(prefs.getString("hayes",emptyString));
        TextView llin16 = (TextView) findViewById(R.id.morton); llin16.setText(prefs.getString("strength",emptyString));
        ImageView imvvaca=(ImageView) findViewById(R.id.vaachaspati);
        imvvaca.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("stamford",emptyString));}});

        TextView llin17 = (TextView) findViewById(R.id.invasion); llin17.setText(prefs.getString("auditor",emptyString));
        TextView llin18 = (TextView) findViewById(R.id.miserable); llin18.setText(prefs.getString("strength",emptyString));
        ImageView imvlondon=(ImageView) findViewById(R.id.london);
        imvlondon.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openAppPage(cultural.this,prefs.getString("british",emptyString));}});

        // Color.rgb(0,0,0) is opaque black. It is set after all tiles are filled.
        RelativeLayout arm1 = (RelativeLayout) findViewById(R.id.excitement); arm1.setBackgroundColor(Color.rgb(0,0,0));
    }   //end of oncreate

    /**
     * The value written is the one read from "printf" in onCreate, not a fresh read.
     */
    protected void onDestroy() {    //at each destroy, save swaps to prefs
        getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putString("gary", swaps).apply();
        super.onDestroy();
    }

    // open the link in the target package if it can handle it, otherwise via the web prefix
    public void openAppPage(Context context, String affiliate) {
        // Example: with appUriPrefix "P" and affiliate "K", the query uses "PK". If an activity of
        // targetPackage can view it, that component is launched. Otherwise an implicit intent for
        // webUriPrefix + "K" is started.
        boolean appfound=false;
        String affUrl = appUriPrefix +affiliate;
        Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(affUrl));
        PackageManager pm = context.getPackageManager();
        // Flag 0 adds no match flags. If the list is empty, the loop is skipped and the web
        // fallback runs.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : activities) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                // Naming the exact component sends the link to that package, with no chooser among
                // other apps.
                final ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK lets startActivity work even when context is not an Activity. CLEAR_TOP
                // finishes any activities above an existing instance of the target in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                appfound=true;
                // The loop stops at the first match. If several activities of the package resolve
                // the link, the first one listed wins.
                break;
            }
        } //for end
        if (appfound == false) {  //open web uri
            intent = new Intent(Intent.ACTION_VIEW , Uri.parse(webUriPrefix +affiliate));
            context.startActivity(intent);
        }

    }

    /**
     * Its signature (public, one View argument) is the form a layout onClick attribute calls. It
     * closes the screen like the back button does.
     */
    public void exits(View v) {
        finish();
    }
}
