package com.talvovex.scene;

class ShowShopRunnable implements Runnable {
	final LevelSelectScene scene;
	
	ShowShopRunnable(LevelSelectScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		// Hides both toggles and shows the badge; HideShopRunnable sets the opposite state.
		scene.shopToggle.setVisible(false);
		scene.shopToggleAlt.setVisible(false);
		scene.shopBadge.setVisible(true);
	}
	
};
