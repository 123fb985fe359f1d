package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Sends a click on the close button through the result screen's back handling.
 */
class CloseClickListener implements ButtonSprite.OnClickListener {
    final ResultScreen t;

    CloseClickListener(ResultScreen t) {
        this.t = t;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        t.onBackPressed();
    }

}
