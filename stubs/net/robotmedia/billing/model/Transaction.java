// Stand-in for the in-app billing library's transaction model: only the purchase state.
package net.robotmedia.billing.model;

public class Transaction {
	public enum PurchaseState {
		/**
		 * The library's enum also has CANCELLED and REFUNDED states.
		 */
		PURCHASED
	}
}
