/*
 * Holds the two settings used to open a database: the context that resolves its file and the Room
 * journal mode.
 */
package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;

/** How a database is opened: the context that resolves its path and its journal mode. */
public final class DatabaseConfig {
    public final Context context;
    public final RoomDatabase.JournalMode journalMode;

    public DatabaseConfig(Context context, RoomDatabase.JournalMode journalMode) {
        this.context = context;
        this.journalMode = journalMode;
    }
}
