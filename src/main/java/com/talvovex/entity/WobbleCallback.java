/*
 * One-shot timer callback that removes its own timer from the fruit's sprite, then starts a
 * looping animation using the four per-frame durations in the array.
 */
package com.talvovex.entity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class WobbleCallback implements ITimerCallback {
	final Fruit fruit;

	WobbleCallback(Fruit fruit) {
		this.fruit = fruit;
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		fruit.sprite.unregisterUpdateHandler(timerHandler);
		fruit.sprite.animate(new long[] {1000L, 200L, -1L, -1L});
	}
}
