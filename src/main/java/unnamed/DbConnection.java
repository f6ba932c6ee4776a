/*
 * Wraps an android SQLiteDatabase and hands out statements on it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A connection on the android SQLiteDatabase; prepare hands out a statement that the caller steps
 * through and closes.
 */
public final class DbConnection {
    public final SQLiteDatabase db;

    public DbConnection(SQLiteDatabase db) {
        this.db = db;
    }

    public SqlStatement prepare(String sql) {
        // A new statement on every call; the caller must close it to release its cursor.
        return new CursorStatement(this, sql);
    }
}
