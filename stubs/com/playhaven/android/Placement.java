// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Placement {
	private final String placementTag;
	private final Map<Object, Object> dimensions = new HashMap<Object, Object>();
	private PlacementListener listener;

	public Placement(String placementTag) {
		this.placementTag = placementTag;
	}

	public String getPlacementTag() {
		return placementTag;
	}

	public void setListener(PlacementListener listener) {
		this.listener = listener;
	}

	public void addDimensions(Map<?, ?> dims) {
		if (dims != null) {
			dimensions.putAll(dims);
		}
	}

	/** Loads (empty) content; it fails until PlayHaven.configure has run. */
	public void preload(Context context) {
		// Answers at once on the caller's thread; the library preloads from the PlayHaven server
		// asynchronously.
		if (listener == null) {
			return;
		}
		if (PlayHaven.isConfigured(context)) {
			listener.contentLoaded(this);
		} else {
			listener.contentFailed(this, new PlayHavenException("PlayHaven is not configured"));
		}
	}
}
