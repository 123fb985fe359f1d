/*
 * Shows a banner once the main layout is set. Each time a touch is released, it also shows an
 * interstitial unless one is already up. Both ad objects are created in onCreate and destroyed in
 * onDestroy, before the activity's own teardown.
 */
package com.talvovex.listapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import com.talvovex.ads.AdRotator;
import com.talvovex.ads.BannerAds;
import com.talvovex.ads.InterstitialAds;

public class MainActivity extends Activity {

	BannerAds bannerAds;
	AdRotator adRotator;
	InterstitialAds interstitialAds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(AppResources.Layouts.activity_main);
		
		bannerAds = new BannerAds(this, false, true);
		bannerAds.show();
		interstitialAds = new InterstitialAds(this, false, 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(AppResources.Menus.activity_main, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		interstitialAds.destroy();
		bannerAds.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The isShowing check stops repeated taps from asking for a second interstitial while
			// one is visible.
			if (!interstitialAds.isShowing()) {
				interstitialAds.show();
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
