// Stand-in for Google Analytics v3 for Android (com.google.analytics.tracking.android), not served
// here.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Queues the hit under this tracker's id ("&tid") for the next dispatch. */
	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", trackingId);
		GAServiceManager.getInstance().queue(hit);
	}
}
