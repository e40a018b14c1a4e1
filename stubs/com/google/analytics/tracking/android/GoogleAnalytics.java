// Stand-in for Google Analytics v3 for Android (com.google.analytics.tracking.android), not served
// here. Hits are queued in GAServiceManager and written to the log instead of being sent.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;
	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	/** One tracker per tracking id. */
	public synchronized Tracker getTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}
}
