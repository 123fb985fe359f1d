/*
 * Shows the banner at the position given by two RelativeLayout rules, one horizontal and one
 * vertical, but only if ads are enabled and the view exists.
 */
package com.talvovex.core;

import android.widget.RelativeLayout;

class PlaceAdRunnable implements Runnable
{
	private final int horizontalRule;
	private final int verticalRule;

	PlaceAdRunnable(int horizontalRule, int verticalRule)
	{
		this.horizontalRule = horizontalRule;
		this.verticalRule = verticalRule;
	}

	@Override
	public void run()
	{
		if (GamePrefs.isAdsEnabled() && AdManager.adView != null)
		{
			AdManager.adView.setVisibility(RelativeLayout.VISIBLE);
			// New parameters drop every rule from an earlier placement, so moving from top-left to
			// bottom-right leaves no ALIGN_PARENT_LEFT behind.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(horizontalRule, RelativeLayout.TRUE);
			params.addRule(verticalRule, RelativeLayout.TRUE);
			AdManager.adView.setLayoutParams(params);
		}
	}
}
