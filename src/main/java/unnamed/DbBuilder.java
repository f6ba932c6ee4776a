/*
 * Builds a database from a RoomDatabaseBase class. Migrations are collected first, then build
 * creates the generated implementation and opens it at the newest version the migrations reach.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Builds a database of klass (an abstract RoomDatabaseBase) named name: build() makes the
 * generated klass + "_Impl" and opens it at the version the last migration ends on.
 */
public final class DbBuilder {
    public final Context context;
    public final Class klass;
    public final String name;
    public final ArrayList<DatabaseMigration> migrations = new ArrayList<>();

    public DbBuilder(Context context, Class klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    /**
     * Appends in the given order and returns this, so calls can be chained; the same step added
     * twice is kept twice.
     */
    public final DbBuilder addMigrations(DatabaseMigration... steps) {
        for (DatabaseMigration step : steps) {
            migrations.add(step);
        }
        return this;
    }

    public final RoomDatabaseBase build() {
        RoomDatabaseBase db;
        try {
            // Loads klass's name plus "_Impl" with klass's own class loader and calls its
            // no-argument constructor; any reflection failure becomes a RuntimeException.
            db = (RoomDatabaseBase) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the implementation of " + klass.getName(), e);
        }
        // The version is the highest endVersion, and at least 1; e.g. steps ending at 2, 4 and 3
        // give 4, and no steps give 1.
        int version = 1;
        for (DatabaseMigration step : migrations) {
            version = Math.max(version, step.endVersion);
        }
        // Passes the application context, so the database does not hold on to the context the
        // builder was given.
        db.init(context.getApplicationContext(), name, version, migrations.toArray(new DatabaseMigration[0]));
        return db;
    }
}
