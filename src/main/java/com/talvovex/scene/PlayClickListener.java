/*
 * On click, starts the unlimited purchase and passes PlayDelayRunnable as its runnable, which ends
 * by going back one scene on the update thread.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.core.BillingHelper;

class PlayClickListener implements ButtonSprite.OnClickListener {
    final ResultScreen t;

    PlayClickListener(ResultScreen t) {
        this.t = t;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        BillingHelper.purchaseUnlimited(new PlayDelayRunnable(this));
    }

}
