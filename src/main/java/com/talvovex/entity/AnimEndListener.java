/*
 * Recycles a fruit once its one-shot collect animation ends. The sprite calls onAnimationFinished,
 * which resets the fruit held by the StartAnimCallback that created this listener, sending it back
 * to its pool.
 */
package com.talvovex.entity;

import org.andengine.entity.sprite.AnimatedSprite;

class AnimEndListener implements AnimatedSprite.IAnimationListener {
	final StartAnimCallback parent;

	AnimEndListener(StartAnimCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// Reaches the fruit through the callback. If the fruit is already parked, reset returns
		// without doing anything.
		parent.fruit.reset();
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoop) {
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoop) {
	}
}
