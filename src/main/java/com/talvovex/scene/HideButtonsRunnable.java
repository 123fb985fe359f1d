package com.talvovex.scene;

class HideButtonsRunnable implements Runnable {
	final HighScoreScreen screen;

	HideButtonsRunnable(HighScoreScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Hides both buttons and shows the watermark; ShowButtonsRunnable undoes exactly these three
		// changes.
		screen.shareButton.setVisible(false);
		screen.backButton.setVisible(false);
		screen.watermark.setVisible(true);
	}
}
