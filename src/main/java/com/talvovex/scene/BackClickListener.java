/*
 * Button handler on the level result screen that passes a tap to the scene's back handling, which
 * leads to level selection.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class BackClickListener implements ButtonSprite.OnClickListener {

    final LevelResultScene scene;
    
    BackClickListener(LevelResultScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        scene.onBackPressed();
    }
}
