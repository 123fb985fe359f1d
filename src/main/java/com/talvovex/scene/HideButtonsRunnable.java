package com.talvovex.scene;

class HideButtonsRunnable implements Runnable {
	final HighScoreScreen screen;

	HideButtonsRunnable(HighScoreScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Hides both buttons and shows the badge; ShowButtonsRunnable undoes exactly these three
		// changes.
		screen.primaryButton.setVisible(false);
		screen.secondaryButton.setVisible(false);
		screen.resultBadge.setVisible(true);
	}
}
