/*
 * Receives billing service callbacks and passes them to BillingHelper through its package-level
 * static fields; BillingHelper.init registers it with BillingController.
 */
package com.talvovex.core;

import android.app.Activity;
import android.app.PendingIntent;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

class PurchaseObserver extends AbstractBillingObserver {

    PurchaseObserver(Activity activity) {
        super(activity);
    }

    @Override
    public void onBillingChecked(boolean supported) {
        // Only a true result is recorded; init resets billingSupported to false, so a false report
        // leaves it false.
        if (supported) {
            BillingHelper.billingSupported = true;
        }
    }

    @Override
    public void onPurchaseIntent(String productId, PendingIntent purchaseIntent) {
        BillingHelper.purchaseIntentSent = true;
        super.onPurchaseIntent(productId, purchaseIntent);
    }

    @Override
    public void onPurchaseStateChanged(String itemId,
            Transaction.PurchaseState state) {
        // Any completed purchase turns ads off, whatever item was bought; other states are
        // ignored.
        if (state == Transaction.PurchaseState.PURCHASED) {
            AdManager.disableAds();

            // Runs the stored action only for the item last requested, then clears both fields so
            // a repeated notice cannot run it twice.
            if (BillingHelper.pendingAction != null && itemId != null
                    && itemId.equals(BillingHelper.pendingItemId)) {
                BillingHelper.pendingAction.run();
                BillingHelper.pendingAction = null;
                BillingHelper.pendingItemId = null;
            }
        }
    }

    @Override
    public void onRequestPurchaseResponse(String itemId,
            BillingRequest.ResponseCode response) {

    }

    @Override
    public void onSubscriptionChecked(boolean supported) {

    }

}
