/*
 * Animation listener that playHitEffect attaches to a HOLE hazard's one-shot animation. Only the
 * finish callback acts, and it hides the main sprite once the last frame has played.
 */
package com.talvovex.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class HideOnFinish implements IAnimationListener {
	
	/**
	 * The listener reads the hazard's package-level animSprite field.
	 */
	final Hazard hazard;
	
	HideOnFinish(final Hazard hazard) {
		this.hazard = hazard;
	}
	
	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
		
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
		
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
		
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// Hides the hazard's main sprite; the hazard itself stays visible and enabled.
		hazard.animSprite.setVisible(false);
	}

}
