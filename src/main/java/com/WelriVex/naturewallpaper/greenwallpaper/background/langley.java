/*
 * Shows the "fins" text above a whole-second countdown from the "acute" extra, then sets RESULT_OK
 * and finishes; onDestroy cancels the timer so a closed screen is never finished by it.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Countdown before an ad: shows the "fins" text and the seconds left of "acute", then returns
 * RESULT_OK.
 */
public class langley extends Activity {
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String text=getIntent().getStringExtra("fins");
		long seconds=getIntent().getLongExtra("acute",0);
		final TextView view=new TextView(this);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(24);
		setContentView(view);
		view.setText(text+"\n"+seconds);
		timer=new CountDownTimer(seconds*1000,1000) {
			public void onTick(long millisUntilFinished) {
				// Rounds up: 2,400 ms left gives (2400+999)/1000 = 3, so the label stays on 3
				// until the next second begins and never shows 0 before onFinish.
				view.setText(text+"\n"+((millisUntilFinished+999)/1000));
			}

			public void onFinish() {
				setResult(RESULT_OK);
				finish();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}   //class end
