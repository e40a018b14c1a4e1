// Stand-in for the drarovex game engine's activity (com.drarovex.activity.VerdeActivity), which the
// engine ships and is not served here. Its GL thread is stood in for by the main looper.
package com.drarovex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class VerdeActivity extends Activity {
	private static VerdeActivity sActivity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivity = this;
	}

	/** The last created engine activity, or null before one was created. */
	public static VerdeActivity getActivity() {
		return sActivity;
	}

	/** Runs r later on the engine thread (here the main looper). */
	public void queueEvent(Runnable r) {
		handler.post(r);
	}
}
