package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class ResetClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    ResetClickListener(LevelSelectScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only asks; nothing is cleared until ResetConfirmClickListener runs. The message warns
        // that a purchased unlimited mode is lost too.
        DialogHelper
            .showDialog(
                "Reset levels",
                "All unlocked level will be erase, also your total point and extra lives. IMPORTANT Your unlimited mode you have been purchased will be lost too. Are you sure?",
                new ResetConfirmClickListener(this));
    }
}
