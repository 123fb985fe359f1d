package com.talvovex.entity;

import com.talvovex.core.EntityUtils;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Hands a finished one-shot effect sprite to EntityUtils.detachLater, so repeated splashes don't
 * pile up under fallSprite.
 */
class RecycleOnFinishListener implements AnimatedSprite.IAnimationListener {
    final PlayerSprite owner;

    RecycleOnFinishListener(PlayerSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite arg0) {
        EntityUtils.detachLater(arg0);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite arg0, int arg1, int arg2) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite arg0, int arg1, int arg2) {
    }

    @Override
    public void onAnimationStarted(AnimatedSprite arg0, int arg1) {
    }
}
