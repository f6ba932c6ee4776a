package unnamed;

import android.content.res.Configuration;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes home-screen items (HomeItem) back to their ViewItemTable rows. Reads and rewrites of
 * home rows hold {@link #lock}, so a load never sees a half-written page.
 */
public final class ItemPersistence implements Runnable {
    public static final Object lock = new Object();
    public final List<HomeItem> items;

    public ItemPersistence(List<HomeItem> items) {
        this.items = items;
    }

    @Override
    public final void run() {
        writeItems(items);
    }

    /** Saves one item's place, span and look on the database thread. */
    public static void saveItem(HomeItem item) {
        ArrayList<HomeItem> items = new ArrayList<>(1);
        items.add(item);
        DesktopUtils.executor.execute(new ItemPersistence(items));
    }

    /** Saves the items a layout change on this screen moved or resized. */
    public static void saveItems(HomeScreenView screen, List<HomeItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        DesktopUtils.executor.execute(new ItemPersistence(new ArrayList<>(items)));
    }

    /**
     * Each item's row is read by id and updated in place; an item that has no row yet (id -1) or
     * whose row was removed meanwhile is skipped. The cell goes into the portrait or landscape
     * columns by the current orientation, as the loaders read it.
     */
    public static void writeItems(List<HomeItem> items) {
        AppDao dao = FileExplorerApp.getDatabase().getAppDao();
        boolean portrait = FileExplorerApp.instance.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        synchronized (lock) {
            for (HomeItem item : items) {
                if (item.itemId < 0) {
                    continue;
                }
                try {
                    List<AppEntity> rows = dao.findById(item.itemId);
                    if (rows == null || rows.isEmpty()) {
                        continue;
                    }
                    AppEntity row = rows.get(0);
                    desktop.Entity.ViewItem viewItem = item.toViewItem();
                    row.spanX = viewItem.spanX;
                    row.spanY = viewItem.spanY;
                    row.pageNo = item.pageNo;
                    row.parentFolder = item.parentFolder;
                    row.rename = item.rename;
                    row.widgetWidthDp = item.widgetWidthDp;
                    row.widgetHeightDp = item.widgetHeightDp;
                    row.folderIconIndex = item.folderIconIndex;
                    row.color = item.color;
                    row.colorPos = item.colorPos;
                    // A placed tile carries its cell in size; otherwise the item's own cell.
                    int x = item.size.col >= 0 ? item.size.col : item.cellX;
                    int y = item.size.row >= 0 ? item.size.row : item.cellY;
                    if (portrait) {
                        row.xP = x;
                        row.yP = y;
                    } else {
                        row.xL = x;
                        row.yL = y;
                    }
                    dao.update(row);
                } catch (RuntimeException e) {
                    Log.e("ItemPersistence", "could not save item " + item.itemId, e);
                }
            }
        }
    }
}
