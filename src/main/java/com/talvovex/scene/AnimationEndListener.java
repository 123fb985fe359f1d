/*
 * Removes an animated sprite from the scene once its animation has run to the end. Only the finish
 * callback does anything, and it acts on the sprite given at construction, not on the one the
 * callback passes in.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.AnimatedSprite;

import com.talvovex.core.EntityUtils;

class AnimationEndListener implements AnimatedSprite.IAnimationListener {
    final LevelScene scene;
    private final AnimatedSprite sprite;

    AnimationEndListener(LevelScene scene, AnimatedSprite sprite) {

        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        EntityUtils.detachLater(sprite);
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
