// Stand-in for Google Tag Manager v3 for Android (com.google.tagmanager), not served here.
package com.google.tagmanager;

import android.content.Context;

public class TagManager {
	private static TagManager sInstance;
	private final DataLayer dataLayer = new DataLayer();

	public static synchronized TagManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new TagManager();
		}
		return sInstance;
	}

	public DataLayer getDataLayer() {
		return dataLayer;
	}
}
