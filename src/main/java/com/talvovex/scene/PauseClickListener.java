/*
 * Pause button handler for EndlessGameScene; on click it calls the scene's onResume.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class PauseClickListener implements ButtonSprite.OnClickListener
{
    final EndlessGameScene scene;

    PauseClickListener(EndlessGameScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite,
            float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        this.scene.onResume();
    }
}
