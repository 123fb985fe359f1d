package com.talvovex.scene;

class HideButtonsRunnable implements Runnable {
	final HighScoreScreen t;

	HideButtonsRunnable(HighScoreScreen t) {
		this.t = t;
	}

	@Override
	public void run() {
		// Hides both buttons and shows the badge; ShowButtonsRunnable undoes exactly these three
		// changes.
		t.primaryButton.setVisible(false);
		t.secondaryButton.setVisible(false);
		t.resultBadge.setVisible(true);
	}
}
