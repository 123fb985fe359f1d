package com.talvovex.scene;

class HideLevelSelectButtonsRunnable implements Runnable {
	final LevelSelectScene scene;
	
	HideLevelSelectButtonsRunnable(LevelSelectScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		// Hides both toggles and shows the badge; ShowLevelSelectButtonsRunnable sets the opposite state.
		scene.shopToggle.setVisible(false);
		scene.shopToggleAlt.setVisible(false);
		scene.shopBadge.setVisible(true);
	}
	
};
