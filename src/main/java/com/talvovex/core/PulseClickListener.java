/*
 * When pulsing is on for the sprite, holds back the button's real click until its flash ends;
 * otherwise passes the click on at once.
 */
package com.talvovex.core;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.ButtonSprite;

class PulseClickListener implements ButtonSprite.OnClickListener
{
	private final ButtonSprite.OnClickListener wrappedListener;
	final PulseButtonSprite owner;

	PulseClickListener(PulseButtonSprite owner, ButtonSprite.OnClickListener wrappedListener)
	{
		this.owner = owner;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY)
	{
		if (owner.pulseOnPress && !owner.pulsing)
		{
			owner.pulsing = true;
			EntityUtils.flashColor(owner, PulseButtonSprite.pressColor, PulseButtonSprite.pulseCount,
					PulseButtonSprite.pulseInDuration, PulseButtonSprite.pulseOutDuration);
			// The delay is (0.1 + 0.1) × 2 = 0.4 seconds, the length of the flash.
			owner.registerUpdateHandler(new TimerHandler(
					(PulseButtonSprite.pulseInDuration + PulseButtonSprite.pulseOutDuration)
							* PulseButtonSprite.pulseCount, new PulseResumeCallback(this,
							wrappedListener, pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY)));
		}
		else
		{
			// This branch is also taken when a click arrives while a flash is still running, so
			// that click goes through without waiting.
			wrappedListener.onClick(pButtonSprite, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
}
