/*
 * Menu button handler on the endless result screen; it reuses LevelCompleteScene.onBackPressed, so
 * it clears the map cache, resets layers and opens LevelSelectScene.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class LevelCompleteMenuListener implements ButtonSprite.OnClickListener
{
    final LevelCompleteScene scene;

    LevelCompleteMenuListener(LevelCompleteScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
        scene.onBackPressed();
    }
}
