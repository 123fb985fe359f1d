/*
 * Hands out banner drawables in a repeating order and opens a link read from a string resource.
 * Each instance keeps its own position.
 */
package com.talvovex.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvovex.treasurehunter.R;

/**
 * Hands out the house banners in turn.
 */
public class AdRotator {
	private static final int[] BANNERS = { R.drawable.banner_default0, R.drawable.banner_default1 };

	private int next = 0;

	public int nextBanner() {
		int banner = BANNERS[next];
		// The modulo wraps the index, so with two banners the calls yield 0, 1, 0, 1.
		next = (next + 1) % BANNERS.length;
		return banner;
	}

	/**
	 * A house banner links to the studio page in the browser.
	 */
	static void openLink(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.getString(R.string.default_link))));
	}
}
