/*
 * Runs an interstitial screen that counts its visits in preferences. From that count and the
 * review state it offers one of three things: a rating prompt, a link, or the cultural tile
 * screen. Each new instance increments "set_or_save_count", resets "gary" to the "coin" value and
 * asks carte to load an ad. On each later return to the foreground it checks "gary" and either
 * closes, if one of its offers wrote a marker, or loads ads again. The continue button either
 * keeps the screen for an ad shown by carte or closes it.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class ekadant extends AppCompatActivity {

	/**
	 * initialValue, secondValue and reviewValue are the marker strings onResume compares with
	 * "gary". savedState is the reset value written to "gary". The three placements and priced are
	 * passed on to carte.
	 */
	String initialValue,secondValue,savedState,firstPlacement,secondPlacement,thirdPlacement,priced;
	/**
	 * onCreate sets one of these, and it decides both the codec text and what the aust button
	 * does.
	 */
	boolean showReview, showFirst, showSecond;
	/**
	 * reviewCount mirrors "libby", where zero means the review offer was never taken. visitCount
	 * is the stored visit count plus one.
	 */
	long reviewCount,visitCount;
	/**
	 * Reset to 0 in onCreate. The first onResume, which follows creation, only raises it to 1, so
	 * just the later returns are checked.
	 */
	long resumeCount;
	/**
	 * Set once the review offer is taken. From then on the continue button only closes the screen.
	 */
	boolean breaker =false;
	Activity hostActivity;
	SharedPreferences prefs;
	String reviewValue;

	@Override
	protected void onDestroy() {
		// Leaves "gary" at the "coin" value, the same reset onCreate writes.
		getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putString("gary", savedState).apply();
		super.onDestroy();
	}

	/**
	 * Requests review info from the Play review API asynchronously, then launches the review flow
	 * with it. On failure it falls back to openAppPage with pn.
	 */
	private void requestReview(String pn){
		ReviewManager manager = ReviewManagerFactory.create(hostActivity);
		Task<ReviewInfo> request = manager.requestReviewFlow();

		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// We can get the ReviewInfo object
				ReviewInfo reviewInfo = task.getResult();

				Task<Void> flow = manager.launchReviewFlow(hostActivity, reviewInfo);
				// The listener is empty: the review API does not say whether a review was left, so
				// nothing follows the flow.
				flow.addOnCompleteListener(task2 -> {});

			} else {
				// Review flow failed: show the error and open the listing instead
				Toast.makeText(hostActivity,Objects.requireNonNull(task.getException()).getMessage(),Toast.LENGTH_SHORT).show();
				openAppPage(hostActivity, pn);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount++;
		// Only returns after the first resume are checked, for example coming back from the link,
		// the review flow or cultural.
		if(resumeCount>1) {
			boolean adsneeded;
			SharedPreferences prefs = getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);

			String ch=prefs.getString("gary","");
			// "gary" matching the "printf", "preview" or "madhusudan" value ends this screen.
			// cultural writes the first, and the aust button writes the last. Any other value
			// calls carte.pickAndLoadAd again.
			adsneeded=ch.equals(initialValue)||ch.equals(secondValue)||ch.equals(reviewValue);
			// Here adsneeded true means a marker matched, and the screen finishes below instead of
			// loading.
			if(!adsneeded) {
				Gson gson = new Gson();
				String json = prefs.getString("mega", "");
				// The config is parsed from "mega" again on each return. Only boarding21–23 are
				// used, each paired with one placement.
				parse config = gson.fromJson(json, parse.class);
				carte.pickAndLoadAd(hostActivity,firstPlacement,config.boarding21, secondPlacement,config.boarding22, thirdPlacement,config.boarding23, false);
			}
			if(adsneeded) {
				finish();
			}
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		hostActivity=ekadant.this;
		resumeCount=0;

		prefs = getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
		initialValue=prefs.getString("printf","");
		priced=prefs.getString("archery","");

		long set_or_save_count=prefs.getLong("set_or_save_count",0);
		firstPlacement=prefs.getString("acalendra","");
		secondPlacement =prefs.getString("operated","");
		secondValue=prefs.getString("preview","");
		savedState =prefs.getString("coin","");
		reviewValue=prefs.getString("madhusudan","");
		thirdPlacement=prefs.getString("manor","");
		reviewCount=prefs.getLong("libby",0);

		// Example: a stored count of 6 gives visitCount 7, which is saved back. Since 7 % 4 = 3,
		// the first branch below picks the review offer.
		visitCount=set_or_save_count+1;
		prefs.edit().putLong("set_or_save_count", visitCount).apply();
		// Resets the marker before any offer is taken. The onResume check can then only match a
		// value written after this point.
		getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putString("gary", savedState).apply();

		setContentView(R.layout.bedroom);

		Button cont = findViewById(R.id.exhibitors);
		final RatingBar ratingBar = findViewById(R.id.exposures);
		ratingBar.setVisibility(View.GONE);

		TextView thankyou= findViewById(R.id.horseback); thankyou.setText(prefs.getString("busty",""));
		TextView alcohol= findViewById(R.id.loch); alcohol.setText(prefs.getString("copper",""));

		showFirst=false; showReview=false; showSecond=false;
		// Under four daily shows of priced, with no review taken, visits cycle review, link,
		// review, cultural for remainders 1, 2, 3, 0. Otherwise odd visits get the link and even
		// visits get cultural.
		if(carte.getDailyShows(this, priced) < 4 && reviewCount==0) {
			if(visitCount%4==1) showReview=true;
			if(visitCount%4==2) showFirst=true;
			if(visitCount%4==3) showReview=true;
			if(visitCount%4==0) showSecond=true;
		} else {
			if(visitCount%2==1) showFirst=true;
			else showSecond=true;
		}
		// When carte.adsEnabled is false and no review was taken, the review offer replaces any
		// other choice and continue is hidden.
		if(!carte.adsEnabled && reviewCount==0) {
			showReview=true;showFirst=false;showSecond=false;
			cont.setVisibility(View.GONE);
		}

		if(showReview) {
			ratingBar.setVisibility(View.VISIBLE);
			// From the fifth visit on, the review offer also hides continue, which leaves cross
			// and aust.
			if(visitCount>4 ) {cont.setVisibility(View.GONE);
			}
		}

		final TextView codec= findViewById(R.id.codec);
		// Since one flag is set, at most one of these texts is applied.
		if(showFirst) codec.setText(prefs.getString("juan",""));
		if(showSecond) codec.setText(prefs.getString("chester",""));
		if(showReview) codec.setText(prefs.getString("goblet",""));

		{   Gson gson = new Gson();
			String json = prefs.getString("mega", "");
			parse config = gson.fromJson(json, parse.class);
			carte.pickAndLoadAd(hostActivity,firstPlacement,config.boarding21, secondPlacement,config.boarding22, thirdPlacement,config.boarding23, false);
		}

		// Cross closes the screen whatever the state, with no ad attempt.
		final Button cross = findViewById(R.id.jewels);
		cross.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hostActivity.finish();
			}
		});
		cont.setText(prefs.getString("asserted",""));
		cont.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// After the review offer this button reads BACK, and this branch only closes.
				if(breaker) {
					hostActivity.finish();
				} else {
					boolean adsneeded;
					SharedPreferences prefs = getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
					Gson gson = new Gson();
					String json = prefs.getString("mega", "");
					parse config = gson.fromJson(json, parse.class);
					// The screen stays open when pickAndShowAd returns true.
					adsneeded = carte.pickAndShowAd(hostActivity,firstPlacement, config.boarding21, secondPlacement, config.boarding22, thirdPlacement, config.boarding23);
					if(!adsneeded) {
						hostActivity.finish();
					}
				}
			}
		});

		final Button aust = findViewById(R.id.aust);
		aust.setText(prefs.getString("level",""));
		aust.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Marks "gary" with the review value before opening the link. On return, onResume
				// matches reviewValue and the screen finishes.
				if(showFirst) {
					getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putString("gary", reviewValue).apply();
					String pp=prefs.getString("playoffs","");
					openLink(pp);
				}
				// No marker is written here. cultural writes the "printf" value to "gary" itself,
				// which ends this screen when it comes back.
				if(showSecond) {
					Intent adsint = new Intent(hostActivity, cultural.class);
					hostActivity.startActivity(adsint);
				}
				if(showReview) {
					getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putString("gary", reviewValue).apply();
					// Uses this instance's snapshot plus one. Later visits then see a non-zero
					// count and leave the four-step rotation.
					getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE).edit().putLong("libby", reviewCount+1).apply();
					final String pn = getPackageName();
					// The in-app review is tried only on API 21 and up. Older devices go straight
					// to openAppPage.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						requestReview(pn);
					} else {
						openAppPage(hostActivity,pn);
					}
					// The screen stays open and continue becomes a BACK button. With breaker set,
					// its next tap only finishes the screen.
					cont.setVisibility(View.VISIBLE);
					cont.setText("BACK");cont.setBackgroundResource(R.drawable.brokers);
					ratingBar.setVisibility(View.GONE); codec.setVisibility(View.GONE); aust.setVisibility(View.GONE);
					breaker=true;
				}
			}
		});
	}

	// numeric keys use the "shrinivas" prefix, others the "pavement" prefix
	private void openLink(String key){
		SharedPreferences prefs = getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
		String pl;
		// TextUtils.isDigitsOnly returns true for an empty string, so an empty key takes the
		// "shrinivas" prefix.
		boolean numeric=TextUtils.isDigitsOnly(key);
		if(numeric) pl=prefs.getString("shrinivas","")+key; else pl=prefs.getString("pavement","")+key;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pl));
		startActivity(intent);
	}

	// open the link in the target package if it can handle it, otherwise via the web prefix
	public void openAppPage(Context context, String gn) {
		// Same lookup as cultural.openAppPage, but it reads the package and prefixes from preferences
		// on every call.
		boolean appfound=false;
		SharedPreferences prefs = getSharedPreferences("indicatorsarmor", Context.MODE_PRIVATE);
		String targetPackage=prefs.getString("downing","");
		String appUriPrefix=prefs.getString("exactly","");
		String webUriPrefix=prefs.getString("newark","");

		String affUrl = appUriPrefix +gn;
		Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(affUrl));
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
		// Same first-match rule: the first resolving activity whose package equals targetPackage
		// is launched as an explicit component.
		for (ResolveInfo info : activities) {
			if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
				final ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(componentName);
				context.startActivity(intent);
				appfound=true;
				break;
			}
		} //for end
		if (appfound == false) {  //open web uri
			intent = new Intent(Intent.ACTION_VIEW , Uri.parse(webUriPrefix +gn));
			context.startActivity(intent);
		}
	}


}   //class end
