/*
 * Button listener bound to one position in GameConfig.HIDDEN_LEVELS; a tap starts the level at
 * that position.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import com.talvovex.core.GameConfig;

class HiddenLevelClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    /**
     * This must be a valid index into GameConfig.HIDDEN_LEVELS, or the tap throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int index;
    
    HiddenLevelClickListener(LevelSelectScene scene, int index) {
        this.scene = scene;
        this.index = index;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Starts the hidden level with no lives check. The button is tappable only when onEnter
        // enabled it.
        LevelScene.startLevel(GameConfig.HIDDEN_LEVELS[index]);
    }
    
}
