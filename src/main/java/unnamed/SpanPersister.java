/*
 * Runnable that stores a start and end span for an id through the home DAO's database, handing
 * DatabaseUtils.execute a HomeDbTask in mode 0; any exception is logged under HomeRepository with
 * the id instead of escaping run.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;

public final class SpanPersister implements Runnable {
    public final int end;
    public final long id;
    public final int start;

    public SpanPersister(int start, int end, long id) {
        this.id = id;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        long id = this.id;
        int start = this.start;
        int end = this.end;
        try {
            // The database is looked up on every run, not when the runnable is built.
            AppDatabase_Impl database = (AppDatabase_Impl) FileExplorerApp.getDatabase().getHomeDao().database;
            DatabaseUtils.execute((AppDatabase_Impl) database, false, true, new HomeDbTask((byte) 0, start, end, id));
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("failed to persist span for ").append(id).append(": "), "HomeRepository");
        }
    }
}
