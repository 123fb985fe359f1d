/*
 * Restores the high-score screen after sharing: both buttons become visible again and the
 * watermark is hidden.
 */
package com.talvovex.scene;

class ShowButtonsRunnable implements Runnable {
	final HighScoreScreen screen;

	ShowButtonsRunnable(HighScoreScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.shareButton.setVisible(true);
		screen.backButton.setVisible(true);
		screen.watermark.setVisible(false);
	}
}
