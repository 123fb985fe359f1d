package com.talvovex.scene;

class HideButtonsRunnable implements Runnable {
	final HighScoreScreen t;

	HideButtonsRunnable(HighScoreScreen t) {
		this.t = t;
	}

	@Override
	public void run() {
		// Hides both buttons and shows the watermark; ShowButtonsRunnable undoes exactly these three
		// changes.
		t.shareButton.setVisible(false);
		t.backButton.setVisible(false);
		t.watermark.setVisible(true);
	}
}
