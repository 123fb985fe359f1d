/*
 * Switches level-select visibility by writing the scene's fields directly, so those fields must be
 * set before run is called. The runnable keeps no other state.
 */
package com.talvovex.scene;

class HideLevelSelectButtonsRunnable implements Runnable {
	final LevelSelectScene scene;
	
	HideLevelSelectButtonsRunnable(LevelSelectScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		// Hides the share and back buttons and shows the watermark; ShowLevelSelectButtonsRunnable
		// sets the opposite state.
		scene.shareButton.setVisible(false);
		scene.backButton.setVisible(false);
		scene.watermark.setVisible(true);
	}
	
};
