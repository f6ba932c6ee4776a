package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.ArrayList;

public final class SlotInsertTask implements Runnable {
    public final int itemId;
    public final Activity activity;
    public final ArrayList items;
    public final int fallbackRow;
    public final int maxCount;
    public final ArrayList targets;
    public final TaskRunnable2 callback;

    public SlotInsertTask(int itemId, int fallbackRow, ArrayList items, int maxCount, Activity activity, ArrayList targets, TaskRunnable2 callback) {
        this.itemId = itemId;
        this.fallbackRow = fallbackRow;
        this.items = items;
        this.maxCount = maxCount;
        this.activity = activity;
        this.targets = targets;
        this.callback = callback;
    }

    /**
     * Works off the UI thread, then posts the ids back to the activity on its UI thread.
     */
    @Override
    public final void run() {
        int itemId = this.itemId;
        int i = 0;
        int intValue;
        // The count and the inserts hold the home rows' lock: two loads of a page at once would
        // otherwise both see its slots free and store each empty slot twice.
        synchronized (ItemPersistence.lock) {
        try {
            // Fetches the currently used count for itemId; any failure falls back to fallbackRow.
            intValue = (Integer) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getHomeDao().database, true, false, new ItemQuery(itemId, (byte) 13));
        } catch (Exception e) {
            intValue = fallbackRow;
        }
        ArrayList items = this.items;
        // Only as many slots as are still free get inserted; the rest are marked with -1.
        int max = Math.max(0, Math.min(items.size(), maxCount - intValue));
        long[] ids = new long[items.size()];
        // ids keeps the same index order as items, so callers can match each result to its item.
        for (; i < items.size(); i++) {
            if (i >= max) {
                ids[i] = -1L;
            } else {
                try {
                    ids[i] = FileExplorerApp.getDatabase().getHomeDao().insertItem((AppEntity) items.get(i));
                } catch (Exception e) {
                    ids[i] = -1L;
                    ErrorLogger.logWarning(e, new StringBuilder("could not add an empty slot: "), "HomeRepository");
                }
            }
        }
        DispatchRunnable5 resultTask = new DispatchRunnable5(targets, ids, callback, (byte) 14);
        activity.runOnUiThread(resultTask);
        }
    }
}
