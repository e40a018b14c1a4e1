/*
 * Supplies system values by querying Android services through the Context given to the
 * constructor. The package, activity, keyguard, window and telephony services and the resource
 * configuration are fetched once when the object is built, and their getters return those same
 * references. The application lists and package info are asked of the package manager on each
 * call. The running list is built by looking up the package of each running task's base activity.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The AndroidSystemSource class represents a source of system data.  The information is collected by calling the
 * relevant Android API.
 */
public final class AndroidSystemSource implements AndroidInfoSource {
	private Configuration configuration;
	private PackageManager packageManager;
	private ActivityManager activityManager;
	private KeyguardManager keyguardManager;
	private WindowManager windowManager;
	private TelephonyManager telephonyManager;

	/**
	 * Each field is set only here, so every getter returns the object obtained at construction
	 * rather than fetching it again.
	 */
	public AndroidSystemSource(final Context context) {
		packageManager = context.getPackageManager();
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		final Resources resources = context.getResources();
		configuration = resources.getConfiguration();
	}

	@Override
	public List<ApplicationInfo> getInstalledApplications() {
		return packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
	}

	@Override
	public List<ApplicationInfo> getRunningApplications() {
		// Integer.MAX_VALUE asks for as many running tasks as the platform will report.
		final List<ActivityManager.RunningTaskInfo> runningTasks =
				activityManager.getRunningTasks(Integer.MAX_VALUE);
		final List<ApplicationInfo> runningApplications =
				new ArrayList<ApplicationInfo>(runningTasks.size());
		// One entry is added per task, so a package with several tasks appears once for each of
		// them.
		for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
			try {
				final String packageName = taskInfo.baseActivity.getPackageName();
				runningApplications.add(
						packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
			} catch (final PackageManager.NameNotFoundException e) {
				// A task whose package cannot be resolved is logged and skipped, so the result can
				// be shorter than the task list.
				Log.w(Logging.TAG, "Running Application NameNotFoundException", e);
			}
		}
		return runningApplications;
	}

	@Override
	public PackageInfo getPackageInfo(final String packageName) throws PackageManager.NameNotFoundException {
		// Flags of 0 request the package info without any optional extra sections.
		return packageManager.getPackageInfo(packageName, 0);
	}

	@Override
	public WindowManager getWindowManager() {
		return windowManager;
	}

	@Override
	public TelephonyManager getTelephonyManager() {
		return telephonyManager;
	}

	@Override
	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public Date getCurrentDate() {
		// A fresh Date is made on each call, so the value is the time of the call.
		return new Date();
	}

}
