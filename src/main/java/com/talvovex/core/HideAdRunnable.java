/*
 * Hides the banner when posted by AdManager.hideAd; with no banner view it does nothing.
 */
package com.talvovex.core;

import android.widget.RelativeLayout;

class HideAdRunnable implements Runnable
{

	@Override
	public void run()
	{
		if (AdManager.adView != null)
		{
			AdManager.adView.setVisibility(RelativeLayout.GONE);
		}
	}
}
