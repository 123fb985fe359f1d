package com.talvovex.scene;

class HideShopRunnable implements Runnable {
	final LevelSelectScene scene;
	
	HideShopRunnable(LevelSelectScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		// Restores both toggles and hides the badge, the reverse of ShowShopRunnable.
		scene.shopToggle.setVisible(true);
		scene.shopToggleAlt.setVisible(true);
		scene.shopBadge.setVisible(false);
	}
};
