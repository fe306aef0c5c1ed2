// Billing stand-in (the store's billing service can't be had here). Setup succeeds, the
// inventory owns nothing and a purchase answers unpaid. Only a test may set the answer to the
// next purchase, with answerNextPurchase. Listeners are called later on the main thread, as the
// real service's are.
package com.obnetra.wallpaper.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static int nextPurchaseResponse = BILLING_RESPONSE_RESULT_USER_CANCELED;

	private final Handler main = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the response code that the next purchase answers with, once. */
	public static void answerNextPurchase(int response) {
		nextPurchaseResponse = response;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
						new Inventory());
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		if (listener == null) {
			return;
		}
		main.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume."));
			}
		});
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, final String extraData) {
		final int response = nextPurchaseResponse;
		nextPurchaseResponse = BILLING_RESPONSE_RESULT_USER_CANCELED;
		main.post(new Runnable() {
			public void run() {
				if (response == BILLING_RESPONSE_RESULT_OK) {
					listener.onIabPurchaseFinished(new IabResult(response, "Success"), new Purchase(sku, extraData));
				} else {
					listener.onIabPurchaseFinished(new IabResult(response, "Purchase not made"), null);
				}
			}
		});
	}

	/** The stand-in has no purchase screen of its own, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
