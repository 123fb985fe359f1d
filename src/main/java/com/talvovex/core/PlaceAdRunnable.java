package com.talvovex.core;

import android.widget.RelativeLayout;

class PlaceAdRunnable implements Runnable
{
	private final int rule1;
	private final int rule2;

	PlaceAdRunnable(int rule1, int rule2)
	{
		this.rule1 = rule1;
		this.rule2 = rule2;
	}

	@Override
	public void run()
	{
		if (GamePrefs.isAdsEnabled() && AdManager.adView != null)
		{
			AdManager.adView.setVisibility(RelativeLayout.VISIBLE);
			// New params replace the old ones, so rules from an earlier position don't pile up.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// RelativeLayout.TRUE makes each rule a parent-relative flag, not an anchor to another
			// view.
			params.addRule(rule1, RelativeLayout.TRUE);
			params.addRule(rule2, RelativeLayout.TRUE);
			AdManager.adView.setLayoutParams(params);
		}
	}
}
