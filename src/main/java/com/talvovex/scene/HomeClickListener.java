package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Despite the name, this starts endless mode; the button uses the endless texture.
 */
class HomeClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    HomeClickListener(LevelSelectScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        EndlessGameScene.startEndless();
    }
    
}
