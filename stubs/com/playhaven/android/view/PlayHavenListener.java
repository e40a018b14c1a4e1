// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.view;

import android.os.Bundle;

import com.playhaven.android.PlayHavenException;

public interface PlayHavenListener {
	void viewFailed(PlayHavenView view, PlayHavenException exception);

	void viewDismissed(PlayHavenView view, PlayHavenView.DismissType dismissType, Bundle data);
}
