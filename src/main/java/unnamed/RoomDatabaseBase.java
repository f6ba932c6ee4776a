/*
 * Gives subclasses a database that init opens through a DatabaseCloser wrapping an OpenHelper.
 * init must run first, because closer is null until then. runInTransaction wraps its work in
 * beginOperation and endOperation so the closer's active count covers it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

/**
 * Base of the launcher database: opens the file through an OpenHelper, counts running
 * operations for closing, and runs work inside a transaction.
 */
public abstract class RoomDatabaseBase {
    public DatabaseCloser closer;

    /** Creates the tables of a new or upgraded database. */
    public abstract void createAllTables(DbConnection connection);

    /**
     * Called once by the builder before the database is handed out.
     */
    public final void init(Context context, String name, int version, DatabaseMigration[] migrations) {
        this.closer = new DatabaseCloser(new OpenHelper(context, name, version, this, migrations));
    }

    public final SQLiteDatabase getWritableDatabase() {
        if (this.closer.closed.get()) {
            throw new IllegalStateException("Database is closed");
        }
        return this.closer.openHelper.getWritableDatabase();
    }

    public final void beginOperation() {
        this.closer.activeCount.incrementAndGet();
    }

    public final void endOperation() {
        this.closer.activeCount.decrementAndGet();
    }

    /**
     * Runs body in one transaction and returns its result; the transaction is committed only
     * when body returns normally.
     */
    public Object runInTransaction(Callable<?> body) {
        // Counted before the database is opened, so the operation is active even if
        // getWritableDatabase throws; the outer finally undoes the count in every case.
        beginOperation();
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                Object result = body.call();
                // Reached only when body returns; if body throws, endTransaction runs without this
                // mark and the work is rolled back.
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endOperation();
        }
    }
}
