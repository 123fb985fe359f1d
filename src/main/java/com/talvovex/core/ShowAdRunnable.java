/*
 * Makes the banner visible when run; unlike PlaceAdRunnable, it neither checks the ads setting nor
 * changes the layout.
 */
package com.talvovex.core;

import android.widget.RelativeLayout;

class ShowAdRunnable implements Runnable
{

	@Override
	public void run()
	{
		if (AdManager.adView != null)
		{
			AdManager.adView.setVisibility(RelativeLayout.VISIBLE);
		}
	}

}
