package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.Date;
import java.util.List;

/**
 * The <tt>AndroidInfoSource</tt> represents a source of system values.
 * @see AndroidSystemSource for the default implementation
 * @see InstalledAppSync
 */
public interface AndroidInfoSource {
	public List<ApplicationInfo> getInstalledApplications();

	public List<ApplicationInfo> getRunningApplications();

	 /**
	  * Throws for an unknown package; InstalledAppSync then falls back to a null version and the
	  * current date.
	  */
	 PackageInfo getPackageInfo(final String packageName) throws PackageManager.NameNotFoundException;

	 WindowManager getWindowManager();

	 TelephonyManager getTelephonyManager();

	 Configuration getConfiguration();

	 /**
	  * The date stamped on uninstall actions and on install fallbacks.
	  */
	 Date getCurrentDate();
}
