/*
 * Fires BILLING_CHECK_DELAY seconds after BillingHelper requests a purchase and shows the
 * billing-unavailable dialog if PurchaseObserver has not yet flagged a purchase intent.
 */
package com.talvovex.core;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class PurchaseTimeoutCallback implements ITimerCallback {
    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        if (!BillingHelper.purchaseIntentSent) {
            // No purchase intent arrived in time
            EntityUtils.showDialog(GameConfig.BILLING_FAILED_TITLE, GameConfig.BILLING_UNAVAILABLE_MESSAGE);
        }
    }
}
