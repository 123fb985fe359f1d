/*
 * Button listener that forwards a tap to the level scene's onResume. The button and the touch
 * point play no part in it.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class LevelPauseClickListener implements ButtonSprite.OnClickListener {
    final LevelScene scene;

    LevelPauseClickListener(LevelScene scene) {
        this.scene = scene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The pause button: the scene's onResume opens the pause panel (SettingsPanel).
        scene.onResume();
    }

}
