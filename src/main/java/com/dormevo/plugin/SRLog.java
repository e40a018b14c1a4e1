/*
 * Gates logging to android.util.Log behind a static debug flag: e always logs, while i, d, v and w
 * log only after setDebug(true).
 */
package com.dormevo.plugin;

import android.util.Log;

public class SRLog
{
	static boolean debug = false;
	private static final String TAG = "DormeVo";
	
	public static void setDebug(boolean debug) {

		SRLog.debug = debug;

	}
	
	/**
	 * Every method writes under the fixed "DormeVo" tag; the tag argument is not used.
	 */
	public static void i(String tag, String string) {
		if (debug)
			Log.i(TAG, string);
	}
	public static void e(String tag, String string) {
		Log.e(TAG, string);
	}
	public static void d(String tag, String string) {
		if (debug)
			Log.d(TAG, string);
	}
	public static void v(String tag, String string) {
		if (debug)
			Log.v(TAG, string);
	}
	public static void w(String tag, String string) {
		if (debug)
			Log.w(TAG, string);
	}
	
}
