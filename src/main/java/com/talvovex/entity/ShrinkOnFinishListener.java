/*
 * When an animation finishes, scales the sprite from 1 down to 0 over 0.2 s and leaves it
 * attached. The other callbacks do nothing.
 */
package com.talvovex.entity;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Keeps no state, so PlayerSprite shares one static instance for its emotion bubble.
 */
class ShrinkOnFinishListener implements AnimatedSprite.IAnimationListener {
    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        animatedSprite.
                registerEntityModifier(new ScaleModifier(0.2f, 1.0f, 0.0f));
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    }
}
