// Stand-in for the in-app billing library's observer base: the callbacks the billing stand-in
// makes; a purchase intent, when one is given, starts the purchase screen.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

public abstract class AbstractBillingObserver {
	protected final Activity activity;

	public AbstractBillingObserver(Activity activity) {
		this.activity = activity;
	}

	public abstract void onBillingChecked(boolean supported);

	public abstract void onSubscriptionChecked(boolean supported);

	public void onPurchaseIntent(String itemId, PendingIntent purchaseIntent) {
		if (purchaseIntent == null) {
			return;
		}
		try {
			activity.startIntentSender(purchaseIntent.getIntentSender(), null, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
		}
	}

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	public abstract void onRequestPurchaseResponse(String itemId,
			BillingRequest.ResponseCode response);
}
