/*
 * Play-again button handler: it starts a new EndlessGameScene directly and leaves the map cache
 * filled, which that scene's constructor reads when it loads its first segment.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class LevelCompletePlayListener implements ButtonSprite.OnClickListener
{
    final LevelCompleteScene scene;

    LevelCompletePlayListener(LevelCompleteScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
        SceneManager.setScene(new EndlessGameScene());
    }
}
