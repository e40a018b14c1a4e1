// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {
	static final String PREFS = "playhaven";

	/** Keeps token and secret; both are needed. */
	public static void configure(Context context, String token, String secret, String gcmSenderId)
			throws PlayHavenException {
		if (token == null || token.length() == 0 || secret == null || secret.length() == 0) {
			throw new PlayHavenException("PlayHaven token and secret are required");
		}
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token)
				.putString("secret", secret).putString("gcmSenderId", gcmSenderId).commit();
	}

	static boolean isConfigured(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains("token");
	}
}
