// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** A placement shown as an activity. With no content to show it closes at once, unrewarded. */
public class FullScreen extends Activity {

	public static Intent createIntent(Context context, String placementTag, int displayOptions) {
		return new Intent(context, FullScreen.class).putExtra("placementTag", placementTag)
				.putExtra("displayOptions", displayOptions);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
