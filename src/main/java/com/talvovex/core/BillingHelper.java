package com.talvovex.core;

import android.app.Activity;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Static facade over BillingController; only one purchase at a time is tracked, through
 * pendingAction and pendingItemId.
 */
public class BillingHelper {
    private static Activity activity;
    
    private static AbstractBillingObserver billingObserver = null;

    static Runnable pendingAction;

    /**
     * Product id of the purchase that {@link #pendingAction} belongs to
     */
    static String pendingItemId;

    /**
     * Tracks if "Purchase Intent" was sent. Checked by the purchase timeout
     * to report an unavailable billing service
     */
    static boolean purchaseIntentSent;

    /**
     * Tracks if in-app billing is supported by the service
     */
    static boolean billingSupported;

    /**
     * Initialize the Market Billing
     * 
     * @param activity
     *            {@link Activity}
     */
    public static void init(Activity activity) {
        BillingHelper.activity = activity;

        pendingAction = null;
        pendingItemId = null;
        // Starts true so that a timeout with no purchase in flight shows nothing.
        purchaseIntentSent = true;
        // Stays false until PurchaseObserver.onBillingChecked reports support.
        billingSupported = false;

        // Unregisters the previous observer so that a repeated init leaves only one registered.
        if (billingObserver != null) {
            BillingController.unregisterObserver(billingObserver);
        }

        billingObserver = new PurchaseObserver(BillingHelper.activity);
        BillingController.registerObserver(billingObserver);
        BillingController.checkBillingSupported(BillingHelper.activity);
    }

    /**
     * Purchase extra lives or the unlimited in-game mode
     * 
     * @param levelNumber
     *            product index: 0 for 10 lives, 1 for unlimited in game
     * @param runnable
     *            {@link Runnable}
     */
    public static boolean purchaseLevelItem(int levelNumber,
            Runnable runnable) {
        if (!billingSupported) {
            EntityUtils.showDialog(GameConfig.BILLING_FAILED_TITLE,
                    GameConfig.BILLING_UNAVAILABLE_MESSAGE);
            return false;
        }

        // Replaces any earlier pending action, which will then never run.
        pendingAction = runnable;

        String itemName = "unavailable";

        // Any other value requests the product id "unavailable".
        if (levelNumber == 0) {
            itemName = GameConfig.PRODUCT_10_LIVES;
        } else if (levelNumber == 1) {
            itemName = GameConfig.PRODUCT_UNLIMITED_INGAME;
        }

        pendingItemId = itemName;

        BillingController.requestPurchase(activity, itemName, true, null);
        // PurchaseObserver.onPurchaseIntent sets this back to true; if it is still false when the
        // timeout fires, no intent arrived.
        purchaseIntentSent = false;

        startPurchaseTimeout();

        return true;
    }

    /**
     * Purchase the unlimited mode for the current game
     * 
     * @param runnable
     *            {@link Runnable}
     */
    public static boolean purchaseUnlimited(Runnable runnable) {
        if (!billingSupported) {
            EntityUtils.showDialog(GameConfig.BILLING_FAILED_TITLE,
                    GameConfig.BILLING_UNAVAILABLE_MESSAGE);
            return false;
        }

        pendingAction = runnable;
        pendingItemId = GameConfig.PRODUCT_UNLIMITED_CURRENT;

        BillingController.requestPurchase(activity,
                GameConfig.PRODUCT_UNLIMITED_CURRENT, true, null);
        purchaseIntentSent = false;

        startPurchaseTimeout();
        
        return true;
    }

    private static void startPurchaseTimeout() {
        // Needs GameConfig.GAME_ACTIVITY set; fires once, BILLING_CHECK_DELAY seconds (5) after
        // the request.
        GameConfig.GAME_ACTIVITY.getEngine().registerUpdateHandler(
                new TimerHandler(GameConfig.BILLING_CHECK_DELAY,
                        new PurchaseTimeoutCallback()));
    }
}
