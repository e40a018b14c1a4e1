// Stand-in for the SupersonicAds advertiser agent (com.supersonicads.sdk.agent), not served here.
// The report of an app start (install attribution) is kept in the app's preferences instead of
// being sent.
package com.supersonicads.sdk.agent;

import android.content.Context;
import android.content.SharedPreferences;

public class SupersonicAdsAdvertiserAgent {
	private static SupersonicAdsAdvertiserAgent sInstance;

	public static synchronized SupersonicAdsAdvertiserAgent getInstance() {
		if (sInstance == null) {
			sInstance = new SupersonicAdsAdvertiserAgent();
		}
		return sInstance;
	}

	/** Counts the app starts it was told of. */
	public void reportAppStarted(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("supersonicads", Context.MODE_PRIVATE);
		prefs.edit().putInt("appStarts", prefs.getInt("appStarts", 0) + 1).apply();
	}
}
