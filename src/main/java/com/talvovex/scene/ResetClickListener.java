/*
 * Reset button handler on level select that only opens a confirm dialog; progress is cleared only
 * when the player confirms through ResetConfirmClickListener, which then rebuilds the level select
 * screen.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.core.GameConfig;

class ResetClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    ResetClickListener(LevelSelectScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        DialogHelper
            .showDialog(
                GameConfig.RESET_LEVELS_TITLE,
                GameConfig.RESET_ALL_MESSAGE,
                new ResetConfirmClickListener(this));
    }
}
