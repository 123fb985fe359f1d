/*
 * Shows an interstitial through the stored BannerAds, but only while ads are enabled.
 */
package com.talvovex.core;

class ShowInterstitialRunnable implements Runnable
{
	@Override
	public void run()
	{
		if (GamePrefs.isAdsEnabled())
		{
			AdManager.bannerAds.showInterstitial();
		}
	}
}
