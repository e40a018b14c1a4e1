// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.playhaven.android.Placement;

/** Shows a placement's content. */
public class PlayHavenView extends FrameLayout {
	public enum DismissType {
		NoThanks, BackButton, SelfClose
	}

	private final Placement placement;
	PlayHavenListener listener;
	int displayOptions;

	public PlayHavenView(Context context, Placement placement) {
		super(context);
		this.placement = placement;
	}

	public String getPlacementTag() {
		return placement.getPlacementTag();
	}

	public void setPlayHavenListener(PlayHavenListener listener) {
		this.listener = listener;
	}

	public void setDisplayOptions(int displayOptions) {
		this.displayOptions = displayOptions;
	}
}
