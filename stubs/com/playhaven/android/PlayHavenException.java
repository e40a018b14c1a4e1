// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android;

public class PlayHavenException extends Exception {
	public PlayHavenException(String message) {
		super(message);
	}
}
