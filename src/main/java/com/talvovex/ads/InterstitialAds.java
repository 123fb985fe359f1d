/*
 * Builds a fresh dialog from the popup layout each time show runs and puts the next rotated
 * drawable on its banner button. The same listener serves both buttons, and clicks and destroy act
 * on the latest dialog.
 */
package com.talvovex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;

import com.talvovex.treasurehunter.R;

/**
 * House-ad popup: the next banner, which opens the link, and a close button; either closes it.
 */
public class InterstitialAds implements View.OnClickListener {
	private final Activity activity;
	private final AdRotator rotator = new AdRotator();
	private Dialog dialog;

	public InterstitialAds(Activity activity, boolean testing, int count) {
		this.activity = activity;
	}

	public void show() {
		dialog = new Dialog(activity, R.style.Dialog);
		dialog.setContentView(R.layout.popup_dialog);
		ImageButton banner = (ImageButton) dialog.findViewById(R.id.btnBanner);
		banner.setImageResource(rotator.nextBanner());
		banner.setOnClickListener(this);
		dialog.findViewById(R.id.btnClose).setOnClickListener(this);
		dialog.show();
	}

	public boolean isShowing() {
		// Returns false before the first show, since dialog is still null.
		return dialog != null && dialog.isShowing();
	}

	public void destroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		// Any click, whether on the banner or on close, ends in a dismiss.
		if (view.getId() == R.id.btnBanner) {
			AdRotator.openLink(activity);
		}
		dialog.dismiss();
	}
}
