/*
 * Any item other than 0 takes the unlimited branch. Calling the shop's onEnter afterwards
 * refreshes its points and lives labels with the new values.
 */
package com.talvovex.scene;

import com.talvovex.core.GamePrefs;

/**
 * Runs when a shop purchase completes: item 0 adds 10 extra lives, item 1 makes lives unlimited.
 */
class ShopPurchaseRunnable implements Runnable {
	final ShopScene shop;
	private final int item;

	ShopPurchaseRunnable(ShopScene shop, int item) {
		this.shop = shop;
		this.item = item;
	}

	@Override
	public void run() {
		if (item == 0) {
			GamePrefs.setExtraLives(GamePrefs.getExtraLives() + 10);
		} else {
			GamePrefs.setUnlimited(true);
		}
		shop.onEnter();
	}
}
