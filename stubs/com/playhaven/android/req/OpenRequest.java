// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.req;

import android.content.Context;
import android.content.SharedPreferences;

public class OpenRequest {
	/** Counts the sessions opened, as the server would. */
	public void send(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("playhaven", Context.MODE_PRIVATE);
		prefs.edit().putInt("opens", prefs.getInt("opens", 0) + 1).commit();
	}
}
