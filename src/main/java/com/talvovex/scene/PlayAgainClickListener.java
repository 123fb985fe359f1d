/*
 * Confirm handler for the play-again dialog; it starts the main level at the stored index without
 * checking lives again, since LevelClickListener checked them before offering the dialog.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import com.talvovex.core.GameConfig;

class PlayAgainClickListener implements ButtonSprite.OnClickListener {

    final LevelClickListener parent;
    
    private final int index;
    
    PlayAgainClickListener(LevelClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        LevelScene.startLevel(GameConfig.LEVELS[index]);
    }
}
