/*
 * Stores the outcome of moving a home item, as one Runnable. It optionally binds a widget, saves
 * the item's new position, then either moves an existing empty slot or inserts a new AppEmpty
 * entity at emptyBounds. It finally posts the resulting slot id to callback on the UI thread. The
 * database writes happen on whichever thread runs this task; only the callback hand-off is moved
 * to the UI thread.
 */
package unnamed;

import android.graphics.Rect;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

public final class WidgetPlacementTask implements Runnable {
    public final String widgetId;
    public final MainActivity activity;
    public final HomeItem listener;
    public final long rowId;
    public final int column;
    public final int row;
    public final Rect bounds;
    /**
     * Passed unchanged to both updatePosition calls.
     */
    public final boolean flag;
    /**
     * A value of 0 or more names an existing empty slot to move; a negative value asks run to
     * insert a new one.
     */
    public final long slotId;
    public final Rect emptyBounds;
    public final String label;
    public final HomeItem callback;

    public WidgetPlacementTask(String widgetId,
                               MainActivity activity,
                               HomeItem listener,
                               long rowId,
                               int column,
                               int row,
                               Rect bounds,
                               boolean flag,
                               long slotId,
                               Rect emptyBounds,
                               String label,
                               HomeItem callback) {
        this.widgetId = widgetId;
        this.activity = activity;
        this.listener = listener;
        this.rowId = rowId;
        this.column = column;
        this.row = row;
        this.bounds = bounds;
        this.flag = flag;
        this.slotId = slotId;
        this.emptyBounds = emptyBounds;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void run() {
        String widgetId = this.widgetId;
        MainActivity activity = this.activity;
        long rowId = this.rowId;
        int col = this.column;
        int row = this.row;
        long slotId;

        // The bind step is skipped when widgetId is null, but the position updates below still
        // run.
        if (widgetId != null) {
            ItemPersistence.bindWidget(
                    activity,
                    this.listener,
                    rowId,
                    widgetId,
                    col,
                    row
            );
        }

        Rect bounds = this.bounds;
        // The moved item gets row as its second argument, while the empty slot, existing or new,
        // gets col.
        ItemPersistence.updatePosition(
                rowId,
                row,
                bounds.left,
                bounds.top,
                this.flag
        );

        if (this.slotId >= 0L) {
            slotId = this.slotId;
            ItemPersistence.updatePosition(
                    slotId,
                    col,
                    this.emptyBounds.left,
                    this.emptyBounds.top,
                    this.flag
            );
        } else {
            // The new entity's current and original coordinates both start at emptyBounds'
            // top-left corner.
            AppEntity entity = new AppEntity();

            entity.type = "AppEmpty";
            entity.label = this.label;
            entity.column = col;
            entity.x = entity.originalX = this.emptyBounds.left;
            entity.y = entity.originalY = this.emptyBounds.top;

            try {
                slotId = FileExplorerApp.getDatabase().homeDao().insert(entity);
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("could not add an empty slot: "), "HomeRepository");
                slotId = -1L;
            }
        }

        HomeItem callback = this.callback;
        // Runs only with a slot id of 0 or more. For example, an insert returning 42 posts 42,
        // while -1 from a failure, or any negative id returned by insert, posts nothing.
        if (callback != null && slotId >= 0L) {
            activity.runOnUiThread(new LongAssigner(callback, slotId));
        }
    }
}
