// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.playhaven.android.Placement;

/** A placement shown in a dialog; closing the dialog reports the dismissal to the listener. */
public class Windowed extends PlayHavenView {

	public Windowed(Context context, String placementTag, PlayHavenListener listener, int displayOptions) {
		this(context, new Placement(placementTag), listener, displayOptions);
	}

	public Windowed(Context context, Placement placement, PlayHavenListener listener, int displayOptions) {
		super(context, placement);
		setPlayHavenListener(listener);
		setDisplayOptions(displayOptions);
	}

	public void show() {
		Dialog dialog = new Dialog(getContext());
		dialog.setContentView(this);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.viewDismissed(Windowed.this, DismissType.BackButton, null);
				}
			}
		});
		dialog.show();
	}
}
