// Stand-in for Google Analytics v3 for Android (com.google.analytics.tracking.android), not served
// here. Queued hits are dispatched (written to the log) once per local dispatch period on the main
// looper.
package com.google.analytics.tracking.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GAServiceManager {
	private static GAServiceManager sInstance;
	private final List<Map<String, String>> pending = new ArrayList<Map<String, String>>();
	private int dispatchPeriodSeconds = 1800;
	private boolean scheduled;
	private Handler handler;

	public static synchronized GAServiceManager getInstance() {
		if (sInstance == null) {
			sInstance = new GAServiceManager();
		}
		return sInstance;
	}

	/** Seconds between dispatches; 0 or less leaves hits queued. */
	public synchronized void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
		dispatchPeriodSeconds = dispatchPeriodInSeconds;
	}

	synchronized void queue(Map<String, String> hit) {
		pending.add(hit);
		if (!scheduled && dispatchPeriodSeconds > 0) {
			if (handler == null) {
				handler = new Handler(Looper.getMainLooper());
			}
			scheduled = true;
			handler.postDelayed(new Runnable() {
				public void run() {
					dispatch();
				}
			}, dispatchPeriodSeconds * 1000L);
		}
	}

	private synchronized void dispatch() {
		scheduled = false;
		for (Map<String, String> hit : pending) {
			Log.i("GAV3", "hit " + hit);
		}
		pending.clear();
	}
}
