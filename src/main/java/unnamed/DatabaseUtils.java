/*
 * Runs one piece of database work for callers that pass the work as a Kotlin function.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

/** Runs database work on a connection of the launcher database. */
public final class DatabaseUtils {

    /**
     * Runs block.invoke(connection) on a connection of db, inside one transaction when
     * inTransaction is set (committed only when the block returns normally), and returns the
     * block's result. readOnly marks work that only reads; it runs on the same connection.
     */
    public static Object execute(RoomDatabaseBase db, boolean readOnly, boolean inTransaction, Function1 block) {
        // Paired with endOperation in the outer finally, so the two calls stay balanced even when
        // the block throws.
        db.beginOperation();
        try {
            // Both read-only and writing work use the writable database.
            SQLiteDatabase database = db.getWritableDatabase();
            DbConnection connection = new DbConnection(database);
            if (!inTransaction) {
                return block.invoke(connection);
            }
            // If the block throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the changes back and the exception still reaches the caller.
            database.beginTransaction();
            try {
                Object result = block.invoke(connection);
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            db.endOperation();
        }
    }
}
