package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Sends a click on ResultScreen's level-select button through its back handling.
 */
class CloseClickListener implements ButtonSprite.OnClickListener {
    final ResultScreen screen;

    CloseClickListener(ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        screen.onBackPressed();
    }

}
