/*
 * At process start, before any activity is created, turns on billing debug mode and registers the
 * billing configuration.
 */
package com.talvovex.treasurehunter;

import android.app.Application;

import net.robotmedia.billing.BillingController;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		BillingController.setDebug(true);
		BillingController.setConfiguration(new BillingConfiguration(this));
	}

}
