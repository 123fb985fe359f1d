/*
 * Runs when the about panel hands control back, and reaches the menu through the listener that
 * created it.
 */
package com.talvovex.scene;

class AboutTransitionRunnable implements Runnable {
	final AboutClickListener listener;
	
	AboutTransitionRunnable(AboutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The return value is ignored; the call only replays the menu's entrance.
		listener.menu.getEnterDuration();
	}
}
