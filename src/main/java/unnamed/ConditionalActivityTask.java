/*
 * Deferred placement of items on the launcher grid. run does nothing if the activity is finishing
 * or destroyed. Otherwise it calls ItemPersistence.placeItems only when the grid configuration,
 * the active page and the supplied condition still match what was captured when the task was
 * built.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public final class ConditionalActivityTask implements Runnable {
    public final Activity activity;
    public final CellSize config;
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;
    public final int pageIndex;
    public final ScreenIndexCondition condition;
    public final ArrayList items;
    public final int flags;

    public ConditionalActivityTask(Activity activity, CellSize config, int cellX, int cellY, int spanX, int spanY, int pageIndex, ScreenIndexCondition condition, ArrayList items, int flags) {
        this.activity = activity;
        this.config = config;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.pageIndex = pageIndex;
        this.condition = condition;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            CellSize config = this.config;
            // Each captured int is compared with a live config field and with
            // ItemPersistence.activePageIndex, so a layout or page change between scheduling and
            // running drops the placement instead of applying stale positions.
            if (config.rows == cellX && config.columns == cellY && config.pageWidth == spanX && config.pageHeight == spanY && ItemPersistence.activePageIndex == pageIndex && condition.getAsBoolean()) {
                ItemPersistence.placeItems(activity, items, config, flags);
            }
        }
    }
}
