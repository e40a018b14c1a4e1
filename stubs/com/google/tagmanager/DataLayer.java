// Stand-in for Google Tag Manager v3 for Android (com.google.tagmanager), not served here.
// Keeps what is pushed, by key.
package com.google.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public synchronized void push(String key, Object value) {
		values.put(key, value);
	}

	/** The last value pushed under key, or null. */
	public synchronized Object get(String key) {
		// Dotted keys are not split into nested maps, unlike the library's get.
		return values.get(key);
	}

	synchronized Map<String, Object> snapshot() {
		return new HashMap<String, Object>(values);
	}
}
