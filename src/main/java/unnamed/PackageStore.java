/*
 * Reads payment wall packages back from the packages table, where each row holds one package as
 * JSON along with its id and a user key. loadPackages returns every row, for all users, keyed by
 * package id. loadUserPackages returns one user's packages as a set. Both parse with the shared
 * Jackson mapper, log and skip rows that fail to parse, and close the cursor in a finally block.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.UserId;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class PackageStore {
    /**
     * PackageRegistry uses this helper directly for its writes to the same table.
     */
    SQLiteOpenHelper dbHelper;

    PackageStore(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    final Map<String, PaymentWallPackage> loadPackages() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.query("packages",
                new String[] {
                        "packageId",
                        "package"
                },
                null, null, null, null, null);
        try {
            // The finally block closes the cursor even if reading throws an unchecked exception.
            return readPackageMap(cursor);
        } finally {
            cursor.close();
        }
    }

    private static Map<String, PaymentWallPackage> readPackageMap(Cursor cursor) {
        Map<String, PaymentWallPackage> map = new HashMap<String, PaymentWallPackage>();
        while (cursor.moveToNext()) {
            // Column indexes follow the projection order in loadPackages: 0 is packageId and 1 is
            // the package JSON.
            String packageId = cursor.getString(0);
            String packageJson = cursor.getString(1);
            PaymentWallPackage pwp = null;
            try {
                // JsonProcessingException is a subclass of IOException, so it has to be caught
                // first. Both leave pwp null, and the row is skipped.
                pwp = DefaultMapper.getInstance().readValue(packageJson, PaymentWallPackage.class);
            } catch (JsonProcessingException e) {
                Log.w(ServiceContainer.logTag, "JsonProcessingException reading PaymentWallPackage");
            } catch (IOException e) {
                Log.w(ServiceContainer.logTag, "IOException reading PaymentWallPackage");
            }
            if (pwp != null) {
                // Keyed by the stored packageId column, not by the id inside the JSON. When ids
                // repeat across users, the last row read wins.
                map.put(packageId, pwp);
            }
        }
        return map;
    }

    final Set<PaymentWallPackage> loadUserPackages(UserId userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // This is the same key function PackageRegistry uses when writing, so rows written there
        // match this query.
        String userKey = UserIdKeys.toKey(userId);
        Cursor cursor = db.query("packages",
                new String[] {
                        "package"
                },
                "userId=?",
                new String[] { userKey },
                null, null, null);
        try {
            Set<PaymentWallPackage> packages = readPackageSet(cursor);
            Log.i(ServiceContainer.logTag, "Found " + packages.size() +
                    " stored packages for " + userId);
            return packages;
        } finally {
            cursor.close();
        }
    }

    private static Set<PaymentWallPackage> readPackageSet(Cursor cursor) {
        Set<PaymentWallPackage> set = new HashSet<PaymentWallPackage>();
        while (cursor.moveToNext()) {
            // Index 0 is the only projected column, package.
            String packageJson = cursor.getString(0);
            PaymentWallPackage pwp = null;
            try {
                pwp = DefaultMapper.getInstance().readValue(packageJson, PaymentWallPackage.class);
            } catch (JsonProcessingException e) {
                Log.w(ServiceContainer.logTag, "JsonProcessingException reading PaymentWallPackage");
            } catch (IOException e) {
                Log.w(ServiceContainer.logTag, "IOException reading PaymentWallPackage");
            }
            if (pwp != null) {
                Log.i(ServiceContainer.logTag, "Read PaymentWallPackage " +
                        pwp.getPaymentWallPackageId());
                // A HashSet, so packages equal under PaymentWallPackage.equals collapse into one
                // entry.
                set.add(pwp);
            }
        }
        return set;
    }
}
