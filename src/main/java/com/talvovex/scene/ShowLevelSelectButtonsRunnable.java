package com.talvovex.scene;

class ShowLevelSelectButtonsRunnable implements Runnable {
	final LevelSelectScene scene;
	
	ShowLevelSelectButtonsRunnable(LevelSelectScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		// Restores both toggles and hides the badge, the reverse of HideLevelSelectButtonsRunnable.
		scene.shopToggle.setVisible(true);
		scene.shopToggleAlt.setVisible(true);
		scene.shopBadge.setVisible(false);
	}
};
