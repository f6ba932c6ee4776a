package unnamed;

import androidx.room.RoomDatabase;

/**
 * Sets up each connection of a database: the first opened connection configures the journal mode
 * and marks the database initialized; every connection gets the common pragmas, and callback is
 * told of each open.
 */
public final class ConnectionInitializer {
    public final DatabaseConfig config;
    public final DbCallback callback;
    public boolean initialized;
    public boolean initializing;

    public ConnectionInitializer(DatabaseConfig config, DbCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    /** Pragmas every connection needs: foreign keys enforced, waits on a busy database. */
    public static void applyPragmas(DbConnection connection) {
        CommonUtils.execSql(connection, "PRAGMA foreign_keys = ON");
        // A locked database is retried for up to 3000 ms before the statement fails as busy.
        CommonUtils.execSql(connection, "PRAGMA busy_timeout = 3000");
    }

    public void initialize(DbConnection connection) {
        applyPragmas(connection);
        // Write-ahead logging gets synchronous NORMAL; any other journal mode value uses TRUNCATE
        // with FULL syncs.
        if (config.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
            CommonUtils.execSql(connection, "PRAGMA journal_mode = WAL");
            CommonUtils.execSql(connection, "PRAGMA synchronous = NORMAL");
        } else {
            CommonUtils.execSql(connection, "PRAGMA journal_mode = TRUNCATE");
            CommonUtils.execSql(connection, "PRAGMA synchronous = FULL");
        }
        if (callback != null) {
            callback.onOpen(connection);
        }
        // Set after the callback, so a callback that throws leaves initialized false.
        initialized = true;
    }
}
