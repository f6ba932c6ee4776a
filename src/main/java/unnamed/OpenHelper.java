/*
 * Adapts SQLiteOpenHelper to the database object. Creation and upgrade both call createAllTables
 * through a DbConnection wrapping the raw SQLiteDatabase. Upgrades chain migrations by matching
 * each step's start version.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the database file: a new file gets the tables of the database, an older version is
 * brought up step by step through the migrations.
 */
public final class OpenHelper extends SQLiteOpenHelper {
    public final RoomDatabaseBase database;
    public final DatabaseMigration[] migrations;

    public OpenHelper(Context context, String name, int version, RoomDatabaseBase database, DatabaseMigration[] migrations) {
        // A null cursor factory makes SQLite use its default cursors; version is the target that
        // onUpgrade walks up to.
        super(context, name, null, version);
        this.database = database;
        this.migrations = migrations;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        this.database.createAllTables(new DbConnection(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        // Each pass takes the first migration that starts at the current version and jumps to its
        // end. With old 2, new 5 and steps 2→3 and 3→5, two migrations run. A step that ends
        // beyond newVersion ends the loop.
        while (version < newVersion) {
            DatabaseMigration step = null;
            for (DatabaseMigration migration : this.migrations) {
                if (migration.startVersion == version) {
                    step = migration;
                    break;
                }
            }
            if (step == null) {
                // A gap in the chain stops the upgrade with this exception instead of leaving the
                // version partly reached.
                throw new IllegalStateException("No migration from version " + version + " to " + newVersion);
            }
            Log.d("OpenHelper", "Migrating database from " + step.startVersion + " to " + step.endVersion);
            step.migrate(db);
            version = step.endVersion;
        }
        // Tables added after the old version are made here.
        this.database.createAllTables(new DbConnection(db));
    }
}
