// Stand-in for Google Tag Manager v3 for Android (com.google.tagmanager), not served here.
// Its values are those of the data layer when the container was opened or last refreshed; a
// missing or unconvertible value gives the type's default (0, "", false, 0.0).
package com.google.tagmanager;

import java.util.Map;

public class Container {
	private final DataLayer dataLayer;
	private Map<String, Object> values;

	Container(DataLayer dataLayer) {
		this.dataLayer = dataLayer;
		refresh();
	}

	/**
	 * Copies the data layer again; the library's refresh instead fetches the container from the
	 * network.
	 */
	public void refresh() {
		values = dataLayer.snapshot();
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? "" : value.toString();
	}

	public long getLong(String key) {
		try {
			return Long.parseLong(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public double getDouble(String key) {
		try {
			return Double.parseDouble(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key).trim());
	}
}
