package com.talvovex.scene;

class ShowButtonsRunnable implements Runnable {
	final HighScoreScreen screen;

	ShowButtonsRunnable(HighScoreScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Restores the three visibility changes made by HideButtonsRunnable.
		screen.primaryButton.setVisible(true);
		screen.secondaryButton.setVisible(true);
		screen.resultBadge.setVisible(false);
	}
}
