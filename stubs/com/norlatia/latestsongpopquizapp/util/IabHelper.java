// Stand-in for the in-app billing helper, not the real library: setup succeeds, the inventory is empty and a purchase flow fails unpaid; only a test's own call to deliverPurchaseForTest makes the next flow deliver a purchase (nothing in the app reaches it).
package com.norlatia.latestsongpopquizapp.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

	private static String testSku;

	private final Handler handler = new Handler(Looper.getMainLooper());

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

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public static synchronized void deliverPurchaseForTest(String sku) {
		testSku = sku;
	}

	private static synchronized String takeTestSku() {
		String sku = testSku;
		testSku = null;
		return sku;
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Setup always succeeds here without binding any billing service, unlike the helper, which can
	 * report billing unavailable.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory());
			}
		});
	}

	/**
	 * No purchase screen starts: the flow fails as canceled unless deliverPurchaseForTest set a
	 * sku, which is used once.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		String delivered = takeTestSku();
		final Purchase purchase = delivered == null ? null : new Purchase(delivered, extraData);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (purchase == null) {
					listener.onIabPurchaseFinished(new IabResult(false, "User canceled."), null);
				} else {
					listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
				}
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}
}
