package com.talvovex.scene;

class ShowButtonsRunnable implements Runnable {
	final HighScoreScreen t;

	ShowButtonsRunnable(HighScoreScreen t) {
		this.t = t;
	}

	@Override
	public void run() {
		// Restores the three visibility changes made by HideButtonsRunnable.
		t.shareButton.setVisible(true);
		t.backButton.setVisible(true);
		t.watermark.setVisible(false);
	}
}
