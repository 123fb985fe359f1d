/*
 * On click, starts the level at index 0 of the configured level list through
 * LevelScene.startLevel, whichever button triggered it.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.core.GameConfig;

class StartLevelClickListener implements ButtonSprite.OnClickListener {
    final GuideScreen screen;

    StartLevelClickListener(GuideScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        LevelScene.startLevel(GameConfig.LEVELS[0]);
    }
}
