/*
 * Confirm step of a reset: it clears saved progress, then installs a new LevelSelectScene.
 * Clearing comes first so the new scene builds its buttons and star ranks from the cleared data.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import com.talvovex.core.GamePrefs;

class ResetConfirmClickListener implements ButtonSprite.OnClickListener {

    final ResetClickListener parent;
    
    ResetConfirmClickListener(ResetClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        GamePrefs.clearProgress();
        SceneManager.setScene(new LevelSelectScene());
    }
}
