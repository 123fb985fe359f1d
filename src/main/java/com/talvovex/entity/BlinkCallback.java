/*
 * One-shot timer callback that removes its own timer from the fruit's sprite and starts the sprite
 * looping at 100 ms per frame.
 */
package com.talvovex.entity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class BlinkCallback implements ITimerCallback {
	final Fruit fruit;

	BlinkCallback(Fruit fruit) {
		this.fruit = fruit;
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		fruit.sprite.unregisterUpdateHandler(timerHandler);
		fruit.sprite.animate(100L);
	}
}
