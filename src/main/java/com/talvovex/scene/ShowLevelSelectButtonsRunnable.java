/*
 * A runnable that, when run, shows the scene's share and back buttons again and hides its
 * watermark on that one scene.
 */
package com.talvovex.scene;

class ShowLevelSelectButtonsRunnable implements Runnable {
	final LevelSelectScene scene;
	
	ShowLevelSelectButtonsRunnable(LevelSelectScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void run() {
		// Restores the share and back buttons and hides the watermark, the reverse of
		// HideLevelSelectButtonsRunnable.
		scene.shareButton.setVisible(true);
		scene.backButton.setVisible(true);
		scene.watermark.setVisible(false);
	}
};
