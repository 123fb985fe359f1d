// Stand-in for the in-app billing library's request type: only the response codes.
package net.robotmedia.billing;

public class BillingRequest {
	/**
	 * The library also defines codes such as RESULT_USER_CANCELED and RESULT_ERROR.
	 */
	public enum ResponseCode {
		RESULT_OK, RESULT_BILLING_UNAVAILABLE
	}
}
