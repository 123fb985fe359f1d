/*
 * Animation listener for the BOX explosion. When the one-shot explosion ends, the finished sprite
 * is queued for removal through EntityUtils.detachLater.
 */
package com.talvovex.entity;

import com.talvovex.core.EntityUtils;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class RecycleOnFinish implements IAnimationListener {
	
	final Hazard hazard;
	
	RecycleOnFinish(final Hazard hazard) {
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
		// The sprite passed in is the explosion itself, not the hazard, so the hazard stays
		// attached.
		EntityUtils.detachLater(pAnimatedSprite);
	}

}
