/*
 * Runs one schema step of the launcher database, each step adding one column to TaskBarAppInfo.
 * The version pair says where the step applies; kind picks the column.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * One version step of the launcher database; kind picks the change. Each step adds a column of
 * the dock table (TaskBarAppInfo) that the newer version has.
 */
public final class DatabaseMigration {
    public final int startVersion;
    public final int endVersion;
    public final byte kind;

    public DatabaseMigration(int startVersion, int endVersion, byte kind) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.kind = kind;
    }

    public final void migrate(SQLiteDatabase db) {
        // Kind 10 adds iconPath, 11 adds isAutoAssigned, and every other kind adds paginated.
        switch (this.kind) {
            case 10:
                db.execSQL("ALTER TABLE TaskBarAppInfo ADD COLUMN iconPath TEXT");
                return;
            case 11:
                // NOT NULL needs the DEFAULT 0, because SQLite cannot add a non-null column
                // without a default for the rows already present.
                db.execSQL("ALTER TABLE TaskBarAppInfo ADD COLUMN isAutoAssigned INTEGER NOT NULL DEFAULT 0");
                return;
            default:
                db.execSQL("ALTER TABLE TaskBarAppInfo ADD COLUMN paginated INTEGER NOT NULL DEFAULT 0");
        }
    }
}
