/*
 * Runs when the high score screen hands control back, and reaches the menu through the listener
 * that created it.
 */
package com.talvovex.scene;

class HighScoresTransitionRunnable implements Runnable {
	final HighScoresClickListener listener;
	
	HighScoresTransitionRunnable(HighScoresClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The return value is ignored; the call only restarts the menu's entrance animations.
		listener.menu.getEnterDuration();
	}
}
