// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.push;

import android.content.Context;
import android.util.Log;

public class GCMRegistrationRequest {
	/** There is no push service here; the registration is only logged. */
	public void register(Context context) {
		Log.i("PlayHaven", "GCM registration skipped for " + context.getPackageName());
	}
}
