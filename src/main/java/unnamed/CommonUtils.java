/*
 * Executes one SQL string on a DbConnection's database through rawQuery. It steps the cursor once
 * so the statement runs, then closes the cursor.
 */
package unnamed;

import android.database.Cursor;

/** Runs plain SQL on a connection. */
public final class CommonUtils {

    /**
     * Runs sql on connection; a query is used so that statements answering with a row (most
     * PRAGMAs) run as well.
     */
    public static void execSql(DbConnection connection, String sql) {
        Cursor cursor = connection.db.rawQuery(sql, null);
        try {
            // rawQuery is lazy, so moveToFirst is what makes SQLite actually run the statement.
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
