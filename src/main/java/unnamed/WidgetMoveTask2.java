/*
 * Reads the item DAO, skips the write when an unforced move finds the widget already listed for
 * its provider, id and page, and otherwise runs a single WidgetMoveQuery whose kind follows
 * replace. The outcome is posted to the main looper on every path, even after an exception.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;

/**
 * Stores a home widget's move to cellX, cellY (pixels) on page (WidgetMoveQuery: 2 on its own page,
 * 3 replacing its page), off the UI thread; PostResultTask kind 1 tells the callback whether a row
 * moved.
 */
public final class WidgetMoveTask2 implements Runnable {

    public final boolean force;

    public final String provider;

    public final int widgetId;

    public final int page;

    public final boolean replace;

    public final int rank;

    public final int cellX;

    public final int cellY;

    public final WidgetMoveCallback callback;

    public WidgetMoveTask2(boolean force, String provider, int widgetId, int page, boolean replace, int rank, int cellX, int cellY, WidgetMoveCallback callback) {
        this.force = force;
        this.provider = provider;
        this.widgetId = widgetId;
        this.page = page;
        this.replace = replace;
        this.rank = rank;
        this.cellX = cellX;
        this.cellY = cellY;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.widgetId;
        // Starts false, so a skipped move, a zero-row write or an exception all report false.
        boolean z = false;
        try {
            ItemDao m = FileExplorerApp.getDatabase().getItemDao();
            // Unless forced, an existing widget at the target leaves the move undone.
            if (this.force || m.findWidget(this.provider, i, this.page) == null) {
                int result;
                if (this.replace) {
                    // Both branches pass false and true to DatabaseUtils.execute with the same
                    // arguments and differ only in the kind byte.
                    result = ((Integer) DatabaseUtils.execute((AppDatabase_Impl) m.database, false, true,
                            new WidgetMoveQuery(this.page, this.cellX, this.cellY, this.provider, this.force, i, this.rank, (byte) 3))).intValue();
                } else {
                    result = ((Integer) DatabaseUtils.execute((AppDatabase_Impl) m.database, false, true,
                            new WidgetMoveQuery(this.page, this.cellX, this.cellY, this.provider, this.force, i, this.rank, (byte) 2))).intValue();
                }
                // Example: a write touching 1 row reports true, and one touching 0 rows reports
                // false.
                if (result > 0) {
                    z = true;
                }
            }
        } catch (Exception e) {
            // Any failure, getDatabase included, is logged with the widget id, and the callback
            // still receives false.
            ErrorLogger.log(e, "could not move widget " + i + ": ", "HomeRepository");
        }
        // Posted after the try block, so the callback runs on the main thread whatever happened
        // above.
        new Handler(Looper.getMainLooper()).post(new PostResultTask((byte) 1, this.callback, z));
    }
}
