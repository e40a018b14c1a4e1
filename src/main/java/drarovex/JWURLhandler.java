/*
 * Handles an incoming URL intent. If the static isActivityRunning flag is set, the intent's scheme
 * and query go to native code. Otherwise the app's launch activity is restarted. Both flags are
 * static, so every instance of this activity shares them.
 */
package drarovex;

import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class JWURLhandler extends Activity {
	private static boolean isInForeground = false;
	private static boolean isActivityRunning = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("SLUG APP CREATE");
		// Stored in a static field; here it is only printed.
		isInForeground = isForeground(getBaseContext().getPackageName());
		
		System.out.println("IS IN FOREGROUND: " + isInForeground + " IS ACTIVITY RUNNING: " + isActivityRunning);
		UrlLauncher();
	}
	
	//Checks if the APP is in the foreground or not
	public boolean isForeground(String myPackage) {
	    ActivityManager manager = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
	    // At most one task comes back, the most recent, and its top activity's package is compared
	    // with our own.
	    List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks( 1);

	    ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
	    return componentInfo.getPackageName().equals(myPackage);
	}
	
	private void AppLauncher() {
		System.out.println("SLUG APP LAUNCHER");
		
		Context context = getBaseContext();
    	Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    	// These flags clear existing activities so the launch activity starts anew rather than
    	// stacking.
    	launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	// finish runs before startActivity, so this activity leaves no screen of its own behind.
    	finish();
    	startActivity(launchIntent);
	}
	
	private void UrlLauncher() {
		System.out.println("SLUG APP URL LAUNCHER");
		
		Intent intent = getIntent();
		Uri data = intent.getData();
		String query = data.getQuery();
		String scheme = data.getScheme();
		
		if(isActivityRunning) {
			customURLCallback(scheme, query);
		} else {
			AppLauncher();
		}
	}
	
	private native void customURLCallback(String key, String value);
	private native void bridgeCallback(String value);
}
