// Billing stand-in: a completed purchase.
package com.obnetra.wallpaper.android.util;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	/** 0: purchased. */
	public int getPurchaseState() {
		// Fixed here; the billing sample reads it from JSON.
		return 0;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + ")";
	}
}
