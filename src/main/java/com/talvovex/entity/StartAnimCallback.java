/*
 * Runs when a collect's delay timer fires: it removes its own timer, plays the collect effect for
 * the fruit's kind on its sprite, then plays the kind's sound. Coins animate at 10 ms per frame,
 * fade and rise, and their rise recycles them. Other fruits play a non-looping animation whose end
 * recycles them. Magnets grant their duration to the collector and fade and shrink over 0.2 s.
 */
package com.talvovex.entity;

import com.talvovex.core.AudioManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;

class StartAnimCallback implements ITimerCallback {
	final Fruit fruit;
	private final PlayerSprite collector;

	StartAnimCallback(Fruit fruit, PlayerSprite collector) {
		this.fruit = fruit;
		this.collector = collector;
	}

	@Override
	public void onTimePassed(TimerHandler timerHandler) {
		fruit.unregisterUpdateHandler(timerHandler);

		switch (fruit.type) {
		case COIN:
			fruit.sprite.animate(10L);
			fruit.fadeModifier.reset(0.5f, 1, 0);
			// The coin rises 100 units from the current sprite y over 0.5 s, for example from -16
			// to -116.
			fruit.moveModifier.reset(0.5f, fruit.sprite.getY(),
					fruit.sprite.getY() - 100);
			fruit.sprite.registerEntityModifier(fruit.fadeModifier);
			fruit.sprite.registerEntityModifier(fruit.moveModifier);
			break;
		case STRAWBERRY:
		case BANANA:
		case MANGO:
		case APPLE:
			fruit.sprite.animate(new long[] {-1, -1, 200, 200}, false, new AnimEndListener(this));
			break;
		case MAGNET:
			// The magnet is granted as soon as the animation starts, not when it ends.
			collector.addMagnet(fruit.magnetDuration);
			fruit.fadeModifier.reset(0.2f, 1, 0);
			fruit.sprite.registerEntityModifier(fruit.fadeModifier);
			fruit.sprite.registerEntityModifier(new ScaleModifier(0.2f, 1, 0));
			break;
		}
		AudioManager.playSound(fruit.type.getSound());
	}
}
