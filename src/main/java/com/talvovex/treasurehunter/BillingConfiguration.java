/*
 * Supplies the salt and the public key that BillingController asks for through IConfiguration.
 * GameApplication registers one instance of it when the process starts.
 */
package com.talvovex.treasurehunter;

import net.robotmedia.billing.BillingController;

class BillingConfiguration implements BillingController.IConfiguration {

	final GameApplication application;

	BillingConfiguration(GameApplication application) {
		this.application = application;
	}

	@Override
	public byte[] getObfuscationSalt() {
		// placeholder salt
		return new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
				11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
	}

	@Override
	public String getPublicKey() {
		return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	}
}
