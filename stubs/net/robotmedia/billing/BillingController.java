// Stand-in for the in-app billing library's controller. There is no billing service here: it
// answers "billing not supported" unless a test's own call to setBillingSupported(true) sets it.
package net.robotmedia.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {

	public interface IConfiguration {
		byte[] getObfuscationSalt();

		String getPublicKey();
	}

	private static final List<AbstractBillingObserver> observers = new ArrayList<>();
	private static IConfiguration configuration;
	private static boolean debug;
	private static boolean supported;

	/** For tests only: the stand-in's answer to checkBillingSupported and requestPurchase. */
	public static void setBillingSupported(boolean billingSupported) {
		supported = billingSupported;
	}

	public static void setDebug(boolean value) {
		debug = value;
	}

	public static void setConfiguration(IConfiguration value) {
		configuration = value;
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void checkBillingSupported(Context context) {
		// Observers are told at once, inside this call, with the flag's value, whereas the library
		// asks the billing service and answers later.
		for (AbstractBillingObserver observer : new ArrayList<>(observers)) {
			observer.onBillingChecked(supported);
		}
	}

	/**
	 * Answers after the call returns, as the service does. When supported, the purchase completes:
	 * intent, PURCHASED, then RESULT_OK.
	 */
	public static void requestPurchase(Context context, String itemId, boolean confirm,
			String developerPayload) {
		// The context, confirm and developerPayload arguments are ignored. The answer is posted to
		// the main looper rather than coming from a billing service.
		new Handler(Looper.getMainLooper()).post(() -> answerPurchase(itemId));
	}

	private static void answerPurchase(String itemId) {
		for (AbstractBillingObserver observer : new ArrayList<>(observers)) {
			if (!supported) {
				observer.onRequestPurchaseResponse(itemId,
						BillingRequest.ResponseCode.RESULT_BILLING_UNAVAILABLE);
				continue;
			}
			// The purchase intent is always null, so an observer's default onPurchaseIntent opens
			// no purchase screen, unlike a real purchase flow.
			observer.onPurchaseIntent(itemId, null);
			observer.onPurchaseStateChanged(itemId, Transaction.PurchaseState.PURCHASED);
			observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_OK);
		}
	}
}
