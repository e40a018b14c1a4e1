/*
 * Keeps a local SQLite "application" table in step with the installed packages and reports the
 * differences as install and uninstall actions. A scrape first marks every installed package and
 * makes an install action for each one not yet in the table. It then scans the table for packages
 * that are no longer installed and makes uninstall actions for them. Install actions are then
 * written to the table, uninstall actions are removed from it, and both sets go onto the report.
 * With an empty table, every installed package is reported as an install.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.messages.kinds.AppActionKind;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.AppId;
import com.dormevo.messages.payload.ApplicationAction;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class InstalledAppSync implements Scraper {

    private AndroidInfoSource infoSource;
    private SQLiteOpenHelper dbHelper;

    public InstalledAppSync(final SQLiteOpenHelper dbHelper, final AndroidInfoSource infoSource) {
        this.dbHelper = dbHelper;
        this.infoSource = infoSource;
    }

    @Override
    public final void scrape(final InfoReport report) {

        SQLiteDatabase localDb = dbHelper.getReadableDatabase();

        HashSet<String> packagesStillInstalled = new HashSet<>();
        HashSet<ApplicationAction> appsToTell = new HashSet<>();
        // The lookups use the readable database, and the inserts and deletes later open the
        // writable one.
        collectInstalledApps(localDb, packagesStillInstalled, infoSource.getInstalledApplications(), appsToTell);

        HashSet<ApplicationAction> appsThatAreDeleted = new HashSet<>();
        // All columns are queried, and collectDeletedApps reads them by index: 0 as the package
        // name, 1 as the system flag and 2 as the version name, so the table's column order must
        // match.
        Cursor cursor = localDb.query("application", null, null, null, null, null, null);
        try {
            collectDeletedApps(cursor, packagesStillInstalled, appsThatAreDeleted);
        } finally {
            cursor.close();
        }

        insertApps(appsToTell);

        deleteApps(appsThatAreDeleted);

        // appsToTell is changed in place to hold both installs and uninstalls, and that combined
        // set becomes the report's actions.
        appsToTell.addAll(appsThatAreDeleted);
        report.applicationActions = appsToTell;
    }

    private void collectInstalledApps(SQLiteDatabase localDb, HashSet<String> packagesStillInstalled,
                                      List<ApplicationInfo> installedApps, HashSet<ApplicationAction> appsToTell) {
        for (ApplicationInfo appInfo : installedApps) {
            String packageName = appInfo.packageName;
            Cursor itr = localDb.query("application", null, "packageName=?", new String[]{packageName}, null, null, null);
            try {
                // Only packages missing from the table produce an install action; packages already
                // known are just marked as still installed.
                if (itr.getCount() == 0) {
                    try {
                        PackageInfo info = infoSource.getPackageInfo(packageName);
                        Date firstInstallTime = new Date(info.firstInstallTime);
                        // The app counts as a system app when the FLAG_SYSTEM bit is set in its
                        // flags.
                        boolean systemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        addAction(appsToTell, packageName, AppActionKind.install, info.versionName, firstInstallTime, systemApp);
                    } catch (PackageManager.NameNotFoundException e) {
                        // When the package info cannot be found, the action gets a null version,
                        // the current date and a non-system flag.
                        addAction(appsToTell, packageName, AppActionKind.install, null, infoSource.getCurrentDate(), false);
                    }
                }
                packagesStillInstalled.add(packageName);
            } finally {
                itr.close();
            }
        }
    }

    private void collectDeletedApps(Cursor itr, HashSet<String> packagesStillInstalled,
                                    HashSet<ApplicationAction> appsThatAreDeleted) {
        // An empty cursor makes isAfterLast true right away, so the loop body never runs.
        itr.moveToFirst();
        while (!itr.isAfterLast()) {
            String packageName = itr.getString(0);
            if (!packagesStillInstalled.contains(packageName)) {
                boolean isSystemApp = itr.getInt(1) != 0;
                String versionName = itr.getString(2);
                addAction(appsThatAreDeleted, packageName, AppActionKind.uninstall, versionName, infoSource.getCurrentDate(), isSystemApp);
            }
            itr.moveToNext();
        }
    }

    private void insertApps(HashSet<ApplicationAction> apps) {
        SQLiteDatabase localDb = dbHelper.getWritableDatabase();
        for (ApplicationAction app : apps) {
            ContentValues values = new ContentValues();
            values.put("packageName", app.getId().getValue());
            values.put("versionName", app.getVersion());
            values.put("systemApp", app.isSystemApp());
            // CONFLICT_REPLACE replaces a conflicting row instead of failing the insert.
            localDb.insertWithOnConflict("application", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private void deleteApps(HashSet<ApplicationAction> apps) {
        SQLiteDatabase localDb = dbHelper.getWritableDatabase();
        for (ApplicationAction app : apps) {
            localDb.delete("application", "packageName=?", new String[]{app.getId().getValue()});
        }
    }

    private static void addAction(HashSet<ApplicationAction> actions, String packageName, AppActionKind kind,
                                  String version, Date date, boolean isSystemApp) {
        // Every action is recorded with the GOOGLE_PLAY market, whatever the package's source.
        actions.add(
                new ApplicationAction(new AppId(packageName), kind, MarketKind.GOOGLE_PLAY, version, date, isSystemApp));
    }
}
