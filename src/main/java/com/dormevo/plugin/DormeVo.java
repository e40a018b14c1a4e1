/*
 * Links the game activity to the Pricing SDK. The constructor registers itself as the singleton
 * returned by getInstance and writes plugin, SDK, engine and game identification strings into the
 * "PluginPrefs" shared preferences. checkConfigFile and checkSdkJar let callers test, before use,
 * whether default.json (in the assets or the APK expansion zip) and the Pricing class are present.
 * onResume, onPause and onDestroy forward lifecycle changes to Pricing only while DormeVoPricing's
 * instance reports isInited. runOnGLThread queues work on the registered GLSurfaceView or, if none
 * is set, on VerdeActivity's queue.
 */
package com.dormevo.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.drarovex.activity.VerdeActivity;
import com.dormevo.api.Pricing;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class DormeVo
{
	private static final String TAG = DormeVo.class.getName();
	private static final String PREFS_NAME = "PluginPrefs";
	private Activity mActivity = null;
	private Context mContext = null;
	private GLSurfaceView mGLView = null;
	
	private static DormeVo sInstance = null;

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. Each construction
	 * replaces sInstance, so getInstance returns the most recently built instance.
	 */
	public DormeVo(Context context) 
	{
		SRLog.d(TAG, "DormeVo Plugin Constructor");
		this.mActivity = (Activity) context;
		this.mContext = context;
		sInstance = this;

		// Store game data in the plugin preferences
		String gameVersionName = "UNKNOWN";
		// A failed package lookup leaves "UNKNOWN", so the prefs always receive a string for the
		// game version.
		try 
		{
			gameVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			SRLog.e(TAG, "Game Version Name not found " + e.getMessage());
		}

		String gameVersionCode = "UNKNOWN";
		try 
		{
			// versionCode is an int and is stored as its decimal string, so every pref written
			// here is a String.
			gameVersionCode = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			SRLog.e(TAG, "Game Version Code not found " + e.getMessage());
		}

		String gamePackageName = context.getPackageName();

		// commit writes synchronously on the calling thread.
		SharedPreferences pluginPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// All eight keys share one editor and are written by a single commit. gameEngineVersion
		// starts as "UNKNOWN" until setGameEngineVersion replaces it.
		SharedPreferences.Editor pluginPrefsEditor = pluginPrefs.edit();
		pluginPrefsEditor.putString("pluginVersion", this.getPluginVersion());
		pluginPrefsEditor.putString("sdkVersion", this.getSDKVersion());
		pluginPrefsEditor.putString("gameEngineName", "drarovex");
		pluginPrefsEditor.putString("gameEngineVersion", "UNKNOWN");
		pluginPrefsEditor.putString("gameVersionName", gameVersionName);
		pluginPrefsEditor.putString("gameVersionCode", gameVersionCode);
		pluginPrefsEditor.putString("gamePackageName", gamePackageName);
		pluginPrefsEditor.putString("gameOS", "android");
		// Commit the edits!
		pluginPrefsEditor.commit();
	}
	
	/**
	 * Returns null until a DormeVo has been constructed.
	 */
	public static DormeVo getInstance()
	{
		return sInstance;
	}

	public Context getContext() {
		return this.mContext;
	}
	
	/**
	 * Returns the Activity cast from the constructor's context. The null branch only logs.
	 */
	public Activity getAndroidActivity() {
		if (this.mActivity == null) {
			SRLog.d(TAG, "getActivity got null sActivity");
		} else {
			SRLog.d(TAG, "getActivity got OK sActivity");
		}

		return this.mActivity;
	}

	/**
	 * Static, so it can be called before any instance exists. The d() message appears only if
	 * debug is now true.
	 */
	public static void setDebugMode(boolean debug) 
	{
		SRLog.setDebug(debug);
		SRLog.d(TAG, "DormeVo setDebugMode");
	}

	public String getSDKVersion() 
	{
		return "0.9.9";
	}

	public String getPluginVersion() 
	{
		return "0.5";
	}

	/**
	 * First checks the top level of the APK assets for default.json. If it is not there, or
	 * listing fails, opens the main expansion zip for this versionCode and looks for
	 * assets/default.json inside it. Returns true if either check finds the file. Returns false
	 * when the version lookup fails, opening the zip fails, or no expansion file exists.
	 */
	public boolean checkConfigFile() 
	{
		boolean sdkPresent = false;

		try 
		{
			// Only the asset root is listed, so a default.json in a subfolder is not found.
			if (Arrays.asList(mContext.getResources().getAssets().list("")).contains("default.json")) 
			{
				SRLog.d(TAG, "DormeVo default.json present");
				sdkPresent = true;
			}

		} catch (IOException e) 
		{
			// fall through to the expansion pack check
		}

		// if no default.json present in assets, look inside apk expansion pack
		if( !sdkPresent )
		{
			int gameVersionCode = -1;
			try
			{
				gameVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
			}
			catch ( PackageManager.NameNotFoundException e )
			{
				SRLog.e(TAG, "Game Version Code not found " + e.getMessage());
				return false;
			}

			ZipResourceFile apkExpansion = null;
			try
			{
				// Passes this versionCode as the main-file version and 0 as the patch version.
				apkExpansion = APKExpansionSupport.getAPKExpansionZipFile(mContext, gameVersionCode, 0);
				
				// No expansion file counts as not present; sdkPresent is still false at this
				// point.
				if (apkExpansion == null) 
				{
					return sdkPresent;
				}
			} catch (IOException e) 
			{
				SRLog.e(TAG, e.getMessage());
				return false;
			}
						
			try
			{
				// The stream is opened only to prove the entry exists and is closed at once. A
				// null stream means there is no such entry.
				InputStream fis = apkExpansion.getInputStream("assets/default.json");
				if (fis == null)
				{
					SRLog.e(TAG, "DormeVo default.json not present in expansion pack");
				}
				else
				{
					sdkPresent = true;
					fis.close();
				}
			}
			catch ( IOException e )
			{
				SRLog.e(TAG, "DormeVo default.json not present in expansion pack");
				SRLog.e(TAG, e.getMessage());
			}				
		}

		return sdkPresent;
	}

	/**
	 * Loads the class by name, so a missing class yields false and a debug log instead of an
	 * exception escaping.
	 */
	public boolean checkSdkJar() 
	{
		boolean sdkPresent = false;

		try 
		{
			Class.forName("com.dormevo.api.Pricing");
			sdkPresent = true;
		} catch (ClassNotFoundException e) 
		{
			SRLog.d(TAG, "DormeVo SDK jar not present");
		}

		return sdkPresent;
	}

	public void onResume() 
	{
		// DormeVoPricing.getInstance() must be non-null here. Pricing is called only
		// once isInited is set.
		if (DormeVoPricing.getInstance().isInited)
		{
			SRLog.d(TAG, "Resuming Pricing Session");
			Pricing.onScreen();
		}
	}

	public void onPause() 
	{
		// Same isInited guard as onResume. offScreen gets true here and false in onDestroy.
		if (DormeVoPricing.getInstance().isInited)
		{
			SRLog.d(TAG, "Trying to pause Pricing Session");
			Pricing.offScreen(true);
		}
	}

	public void onDestroy() 
	{
		if (DormeVoPricing.getInstance().isInited)
		{
			SRLog.d(TAG, "Stopping Pricing Session");
			Pricing.offScreen(false);
		}
	}

	/**
	 * Replaces only the "gameEngineVersion" key, which the constructor first writes as "UNKNOWN".
	 */
	public void setGameEngineVersion(String version) 
	{
		SharedPreferences pluginPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor pluginPrefsEditor = pluginPrefs.edit();
		pluginPrefsEditor.putString("gameEngineVersion", version);
		pluginPrefsEditor.commit();
	}
	
	/**
	 * Set this before calling runOnGLThread to target this view's GL thread. Setting null sends
	 * later calls to the VerdeActivity fallback.
	 */
	public void setGLView(GLSurfaceView view)
	{
		mGLView = view;
	}
	
	public GLSurfaceView getGLView()
	{
		return mGLView;
	}
	
	/**
	 * Queues r rather than running it, so it runs later on the GL thread chosen here.
	 */
	public void runOnGLThread(Runnable r)
	{
		if (mGLView != null)
		{
			mGLView.queueEvent(r);
		}
		else
		{
			// With no registered view, VerdeActivity.getActivity() must return a non-null
			// activity, or this throws NullPointerException.
			VerdeActivity.getActivity().queueEvent(r);
		}
	}
	
	/**
	 * Static wrappers over SRLog: debugLog is silent unless debug mode is on, while errorLog
	 * always logs.
	 */
	static public void debugLog(String text)
	{
		SRLog.d(TAG, text);
	}
	
	static public void errorLog(String text)
	{
		SRLog.e(TAG, text);
	}
}
