/*
 * Removes an animated sprite from the scene once its animation finishes, handing the detach to
 * EntityUtils.detachLater. The other animation callbacks do nothing.
 */
package com.talvovex.entity;

import com.talvovex.core.EntityUtils;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * PlayerSprite uses this for the one-shot water-drop effect at the end of a fall.
 */
class RecycleOnFinishListener implements AnimatedSprite.IAnimationListener {
    final PlayerSprite owner;

    RecycleOnFinishListener(PlayerSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        EntityUtils.detachLater(pAnimatedSprite);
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
