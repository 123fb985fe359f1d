/*
 * Runs once the flash delay ends: it unregisters its timer from the sprite, clears the sprite's
 * pulsing flag and passes the saved click, with its touch position, to the wrapped listener.
 */
package com.talvovex.core;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.ButtonSprite;

class PulseResumeCallback implements ITimerCallback
{
	private final ButtonSprite.OnClickListener listener;

	private final ButtonSprite sprite;

	private final float touchX;

	private final float touchY;

	final PulseClickListener outer;

	PulseResumeCallback(PulseClickListener outer, ButtonSprite.OnClickListener listener,
			ButtonSprite sprite, float touchX, float touchY)
	{
		this.outer = outer;
		this.listener = listener;
		this.sprite = sprite;
		this.touchX = touchX;
		this.touchY = touchY;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{
		outer.owner.unregisterUpdateHandler(pTimerHandler);
		// Cleared before the click runs, so the next press can flash again.
		outer.owner.pulsing = false;
		listener.onClick(sprite, touchX, touchY);
	}
}
