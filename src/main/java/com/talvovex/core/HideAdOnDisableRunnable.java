/*
 * Hides the banner on the UI thread after disableAds; it does nothing when no banner view was
 * found.
 */
package com.talvovex.core;

import android.widget.RelativeLayout;

class HideAdOnDisableRunnable implements Runnable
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
