package com.talvovex.scene;

class OptionsTransitionRunnable implements Runnable {
	final OptionsClickListener listener;
	
	OptionsTransitionRunnable(OptionsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The return value is ignored; the call only replays the menu's entrance.
		listener.menu.getEnterDuration();
	}
}
