/*
 * Keeps the game's one banner view and the activity in static fields, and moves every ad change
 * onto the Android UI thread, where view visibility and layout must be changed. init must run
 * before any other method, since each one posts through the stored activity. Each place method
 * gives PlaceAdRunnable one horizontal and one vertical RelativeLayout rule. showAd and hideAd
 * only switch visibility, and disableAds stores the ads flag and then hides the banner.
 */
package com.talvovex.core;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvovex.ads.BannerAds;
import com.talvovex.treasurehunter.R;
import com.google.ads.AdView;

import java.util.Random;

import org.andengine.ui.activity.LayoutGameActivity;

public class AdManager
{
	
	/**
	 * Null when the layout has no view with that id; every runnable checks it before use.
	 */
	static AdView adView = null;
	private static LayoutGameActivity activity = null;
	static BannerAds bannerAds = null;
	/**
	 * 50 dp converted to pixels in init; at a screen density of 2 it holds 100.
	 */
	private static int adHeight = 0;
	
	public static void placeAdTopLeft()
	{
		placeAdWithRules(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
	}
	
	/**
	 * roll falls in 1..100, so chance 30 shows an interstitial on about 30% of calls, 0 or less
	 * never does, and 100 or more always does.
	 */
	public static void showAdWithChance(int chance)
	{
		Random random = new Random(System.currentTimeMillis());
		int roll = random.nextInt(100) + 1;
		if (roll <= chance)
		{
			activity.runOnUiThread(new ShowInterstitialRunnable());
		}
	}
	
	/**
	 * The rules are applied later, on the UI thread, and replace any earlier placement.
	 */
	private static void placeAdWithRules(int horizontalRule, int verticalRule)
	{
		activity.runOnUiThread(new PlaceAdRunnable(horizontalRule, verticalRule));
	}
	
	public static void init(LayoutGameActivity activity, BannerAds bannerAds)
	{
		AdManager.activity = activity;
		AdManager.bannerAds = bannerAds;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics);
		// The banner stays hidden until a place or show call makes it visible.
		adView = (AdView) activity.findViewById(R.id.divmobads);
		if (adView != null)
		{
			adView.setVisibility(View.GONE);
		}
	}
	
	public static void placeAdTopRight()
	{
		placeAdWithRules(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
	}
	
	public static void placeAdBottomLeft()
	{
		placeAdWithRules(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
	
	public static void placeAdBottomRight()
	{
		placeAdWithRules(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
	
	public static void placeAdTopCenter()
	{
		placeAdWithRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP);
	}
	
	public static void placeAdBottomCenter()
	{
		placeAdWithRules(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
	
	public static void placeAdRightMiddle()
	{
		placeAdWithRules(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
	}
	
	public static void showAd()
	{
		activity.runOnUiThread(new ShowAdRunnable());
	}
	
	public static void hideAd()
	{
		activity.runOnUiThread(new HideAdRunnable());
	}
	
	public static void disableAds()
	{
		// The flag is written first, so later PlaceAdRunnable and ShowInterstitialRunnable calls
		// already see ads as off.
		GamePrefs.setAdsEnabled(false);
		activity.runOnUiThread(new HideAdOnDisableRunnable());
	}
	
}
