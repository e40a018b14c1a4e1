/*
 * Keeps payment wall packages in memory by package id and finds walls in them. The constructor
 * loads stored packages through PackageStore and then adds the primary package from assets.
 * installPackages adds new packages to memory and replaces the user's rows in the packages table
 * inside one transaction. When the user has a session, it also passes the packages to that
 * session's ad provider.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.UserId;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PackageRegistry {

    private final SessionRegistry sessions;
    final PackageStore store;
    public final PaymentWallPackage primaryPackage;      // from assets
    /**
     * Shared across users: rows for every user land in this one map, and a later package with the
     * same id overwrites an earlier one.
     */
    private final Map<String, PaymentWallPackage> packagesById;

    public PackageRegistry(SessionRegistry sessions, PackageStore store,
            PaymentWallPackage primaryPackage) {
        this.sessions = sessions;
        this.store = store;
        this.primaryPackage = primaryPackage;
        Map<String, PaymentWallPackage> map = store.loadPackages();
        this.packagesById = new ConcurrentHashMap<String, PaymentWallPackage>();
        this.packagesById.putAll(map);
        // Put last, so the primary package replaces any stored package with the same id.
        this.packagesById.put(primaryPackage.getPaymentWallPackageId(), primaryPackage);
    }

    public final Set<PaymentWall> paymentWallsFor(String paymentWallPackageId) {
        Set<PaymentWall> walls = null;
        // A null id returns null up front; ConcurrentHashMap.get throws on a null key.
        if (paymentWallPackageId == null) {
            walls = null;
        } else {
            PaymentWallPackage pwp = this.packagesById.get(paymentWallPackageId);
            if (pwp == null) {
                Log.w(ServiceContainer.logTag, "No PaymentWallPackage for " +
                        paymentWallPackageId);
            } else {
                walls = pwp.getPaymentWalls();
            }
        }
        return walls;
    }

    public final PaymentWall findPaymentWall(String paymentWallPackageId,
            String paymentWallKey) {
        Set<PaymentWall> walls = paymentWallsFor(paymentWallPackageId);
        // A null or empty wall set returns null without a log about the key; only a search that
        // finds no match logs.
        if ((walls == null) || walls.isEmpty()) {
            return null;
        }
        for (PaymentWall wall : walls) {
            // The first wall whose key equals paymentWallKey is returned, and the set's iteration
            // order decides among duplicates.
            if (wall.getPaymentWallKey().equals(paymentWallKey)) {
                return wall;
            }
        }
        Log.w(ServiceContainer.logTag, "No PaymentWall for paymentWallKey=" +
                paymentWallKey);
        return null;
    }

    public final void installPackages(UserId forUser, Set<PaymentWallPackage> packages) {
        PricingSessionImpl session = this.sessions.findSession(forUser);
        // Memory is updated before the database, and this user's older packages are not removed
        // from the map; only the table rows are replaced.
        for (PaymentWallPackage pwp : packages) {
            this.packagesById.put(pwp.getPaymentWallPackageId(), pwp);
        }
        SQLiteDatabase db = this.store.dbHelper.getWritableDatabase();
        // The delete and inserts share one transaction. Without setTransactionSuccessful,
        // endTransaction rolls back, so an exception leaves the old rows in place.
        db.beginTransaction();
        try {
            String userKey = UserIdKeys.toKey(forUser);
            // All of this user's rows go first, so the table ends up holding exactly the given
            // packages, minus any that fail to serialize.
            int count = db.delete("packages", "userId=?", new String[] { userKey });
            Log.i(ServiceContainer.logTag, "Removed " + count + " old pacakges for " + forUser);
            for (PaymentWallPackage pwp : packages) {
                String packageJson = null;
                try {
                    packageJson = DefaultMapper.getInstance().writeValueAsString(pwp);
                } catch (JsonProcessingException e) {
                    Log.w(ServiceContainer.logTag,
                            "JsonProcessingException saving PaymentWallPackage");
                    // A package that fails to serialize is skipped here but stays in memory and is
                    // still passed to the ad provider.
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("packageId", pwp.getPaymentWallPackageId());
                values.put("userId", userKey);
                values.put("package", packageJson);
                // Replace on conflict, so a row that clashes with an existing one under the
                // table's constraints overwrites it instead of failing the transaction.
                db.insertWithOnConflict("packages", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Without a session for the user, only memory and the database are updated.
        if (session != null) {
            PaymentWallAdProviderImpl adProvider = session.getPaymentWallAdProviderImpl();
            adProvider.setPackages(packages);
        } else {
            Log.i(ServiceContainer.logTag,
                    "installPaymentWallPackages: No PricingSession for userId=" + forUser);
        }
    }
}
