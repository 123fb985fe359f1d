package com.talvovex.scene;

class ExitTransitionRunnable implements Runnable {
	final ExitClickListener listener;
	
	ExitTransitionRunnable(ExitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The return value is ignored; the call only restarts the menu's entrance animations.
		listener.menu.getEnterDuration();
	}
}
