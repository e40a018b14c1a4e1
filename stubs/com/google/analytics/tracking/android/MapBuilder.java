// Stand-in for Google Analytics v3 for Android (com.google.analytics.tracking.android), not served
// here. Builds the hit parameters under the measurement-protocol names.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	/** A null value leaves its parameter out. */
	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String paramName, String paramValue) {
		if (paramValue == null) {
			map.remove(paramName);
		} else {
			map.put(paramName, paramValue);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
