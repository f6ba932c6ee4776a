/*
 * Loads a page in two steps. run works off the UI thread, reading the page's rows and converting
 * them to ViewItems. It then posts a TileLayoutManager to the UI thread and passes itself as the
 * GridLayoutHolder. layout is that holder callback, and it redraws the page's icons only while
 * this load is still the latest.
 */
package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Loads the items of the home screen's page (its "Desktop" icons, then its "Widgets") off the UI
 * thread and lays them out on the page's grid; the layout hands the result to TaskRunnable2 case 2,
 * which drops it when a newer load (a higher requestId) was started meanwhile.
 */
public final class ItemsLoadTask implements Runnable, GridLayoutHolder {
    public final HomeScreenView homeScreen;
    public final int requestId;
    public final Activity activity;

    public ItemsLoadTask(HomeScreenView homeScreen, int requestId, Activity activity) {
        this.homeScreen = homeScreen;
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The page is read once, so both queries and the layout use the same page even if the view
        // changes page meanwhile.
        int page = homeScreen.getPage();
        ViewItemDao dao = FileExplorerApp.getDatabase().getViewItemDao();
        ArrayList<ViewItem> viewItems = new ArrayList<>();
        // Desktop rows are added first, so they come before the widgets in the list handed to the
        // layout.
        for (AppEntity entity : dao.queryItems(page, "Desktop")) {
            // toViewItem leaves the spans at 1: a large (2x2) folder keeps its stored span.
            ViewItem item = DesktopUtils.toViewItem(entity);
            item.spanX = entity.spanX;
            item.spanY = entity.spanY;
            viewItems.add(item);
        }
        for (AppEntity entity : dao.queryItems(page, "Widgets")) {
            ViewItem item = DesktopUtils.toViewItem(entity);
            item.spanX = entity.spanX;
            item.spanY = entity.spanY;
            viewItems.add(item);
        }
        // The items are laid out on the UI thread: a full page hands them to the view at once.
        activity.runOnUiThread(() -> new TileLayoutManager(activity, homeScreen.getGrid(), page,
                new ScreenIndexCondition(homeScreen, requestId), this).submitItems(viewItems));
    }

    /** Once the items' icons have loaded (AppPrefs.preloadIcons), the page redraws them, unless a
     *  newer load has started meanwhile. */
    @Override
    public final void layout() {
        // Equality, not ordering: any pending count other than this load's id skips the redraw.
        if (requestId == homeScreen.pendingLoadCount) {
            homeScreen.relayoutIcons();
        }
    }
}
