/*
 * Adds a clickable banner image over the bottom centre of an activity's content, and owns a popup
 * built at construction. show takes the rotator's next drawable, and a tap opens the link through
 * AdRotator. destroy removes the banner and dismisses the popup.
 */
package com.talvovex.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * House banner at the bottom of the activity's content, opening the link; also shows the popup.
 */
public class BannerAds implements View.OnClickListener {
	private final Activity activity;
	private final AdRotator rotator = new AdRotator();
	private final InterstitialAds interstitial;
	private ImageButton banner;

	public BannerAds(Activity activity, boolean testing, boolean rotate) {
		this.activity = activity;
		this.interstitial = new InterstitialAds(activity, testing, 1);
	}

	public void show() {
		banner = new ImageButton(activity);
		banner.setImageResource(rotator.nextBanner());
		banner.setOnClickListener(this);
		activity.addContentView(banner, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void showInterstitial() {
		interstitial.show();
	}

	public void destroy() {
		// Only a banner that was shown is removed; calling destroy before show goes straight to
		// the popup.
		if (banner != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
			banner = null;
		}
		interstitial.destroy();
	}

	@Override
	public void onClick(View view) {
		AdRotator.openLink(activity);
	}
}
