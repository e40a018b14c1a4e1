/*
 * Writes a database by hand with only the grants table and one redeemed grant, and marks it
 * version 1. It then opens the file through DatabaseHelper at version 2 and checks that the wallet
 * table now exists and that the grant row survived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void anUpgradeAddsTheTablesAnEarlierVersionLackedAndKeepsItsRows() {
        // A database written by an earlier version, before the wallet and undelivered tables.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("upgrade.db"), null);
        // Only GrantsTableCreator runs here, so the file starts without the other tables.
        new GrantsTableCreator().createTable(old);
        ContentValues grant = new ContentValues();
        grant.put("userId", "u1");
        grant.put("redeemed", 1);
        old.insertOrThrow("grants", null, grant);
        // The version stored in the file is what makes it read as older than the 2 given to
        // DatabaseHelper below.
        old.setVersion(1);
        // Closed so that DatabaseHelper opens the file itself rather than sharing this handle.
        old.close();

        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "upgrade.db", 2).getWritableDatabase();
        ContentValues balance = new ContentValues();
        balance.put("userId", "u1");
        balance.put("currencyId", "gold");
        balance.put("balance", 5);
        // insertOrThrow ends the test with an exception if the wallet table was not created.
        db.insertOrThrow("wallet", null, balance);
        Cursor grants = db.query("grants", new String[]{ "redeemed" }, "userId=?", new String[]{ "u1" }, null, null, null);
        grants.moveToFirst();
        assertEquals(1, grants.getInt(0));
        grants.close();
    }
}
