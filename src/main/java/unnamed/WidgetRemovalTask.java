/*
 * Removes the stored weather widget row of one home page and then redraws that page from the rows
 * that remain. It runs on the UI thread and reaches the page through MainActivity.getPageAt.
 */
package unnamed;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Kind 2 (UI thread): the weather widget (10004) of page page is removed, its stored row and its
 * view (BackgroundTask2 kind 7 keeps one weather widget).
 */
public final class WidgetRemovalTask implements Runnable {
    public final MainActivity activity;
    public final int page;
    public final byte kind;

    public WidgetRemovalTask(MainActivity activity, int page, byte kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The delete runs through DatabaseUtils.execute on the view item database. It finishes
        // before the refresh, so the page no longer finds the row.
        DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getViewItemDao().database, false, true,
                new WidgetDeleteQuery("Widgets", 10004, page, (byte) 1));
        // Null when no page exists at that index; then only the row is removed.
        HomeScreenView pageView = activity.getPageAt(page);
        if (pageView != null) {
            pageView.refreshWidgets();
        }
    }
}
