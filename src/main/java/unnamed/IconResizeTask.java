/*
 * Background runnable that scales an item's stored size and then asks the activity to refresh. The
 * item is read through a mode-6 RowDeleteTask and written through an ItemUpdateTask, both by
 * DatabaseUtils.execute. A UI refresh is then posted as a mode-9 MainActivityTask. If no row is
 * found, nothing is written and no refresh is posted.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

public final class IconResizeTask implements Runnable {

    public final MainActivity activity;
    public final int index;
    public final float scale;
    public final String title;

    @Override
    public final void run() {
        boolean full = MainActivity.adsRemoved;
        AppEntity entity = (AppEntity) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, true, false, new RowDeleteTask(index, (byte) 6));
        if (entity == null) {
            return;
        }
        int currentSize = entity.size;
        // The size never drops below 1. For example, scale 1.5 on size 3 gives round(4.5) = 5, and
        // scale 0.1 on size 3 gives round(0.3) = 0, which is raised to 1.
        int newSize = Math.max(1, Math.round(scale * currentSize));
        int commit = (int) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getAppDao().database, false, true, new ItemUpdateTask(newSize, currentSize, index, title));
        MainActivity activityRef = activity;
        activityRef.runOnUiThread(new UiRunnable(activityRef, new MainActivityTask(activityRef, (byte) 9), (byte) 0));
    }

    public IconResizeTask(MainActivity activity, int index, float scale, String title) {
        this.activity = activity;
        this.index = index;
        this.scale = scale;
        this.title = title;
    }
}
