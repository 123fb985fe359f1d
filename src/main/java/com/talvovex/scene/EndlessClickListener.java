/*
 * Button listener whose tap hands off to EndlessGameScene.startEndless, no matter which button or
 * touch point fired it.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Starts endless mode from level select's endless button.
 */
class EndlessClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    EndlessClickListener(LevelSelectScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        EndlessGameScene.startEndless();
    }
    
}
