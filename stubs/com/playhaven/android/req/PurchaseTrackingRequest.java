// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.req;

import android.content.Context;
import android.util.Log;

import com.playhaven.android.data.Purchase;

public class PurchaseTrackingRequest {
	private final Purchase purchase;

	public PurchaseTrackingRequest(Purchase purchase) {
		this.purchase = purchase;
	}

	/** Logs the purchase that would be reported. */
	public void send(Context context) {
		Log.i("PlayHaven", "purchase " + purchase.getSKU() + " " + purchase.getPrice());
	}
}
