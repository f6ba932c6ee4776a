/*
 * Runnable for a background thread that writes one widget's chosen cell back to the item database.
 * The lookup and the update both run inside ItemPersistence.lock, so other code holding that lock
 * cannot change the row between them. widthDp and heightDp are stored but run never reads them.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;

import desktop.Entity.ViewItem;

/**
 * Saves the pixel place a page layout chose for a widget that had none: the widget's row (found by
 * folder, system flag and widget id) gets cellX, cellY in its portrait or landscape columns.
 */
public final class CellRequest implements Runnable {
    public final boolean portrait;
    public final String parentFolder;
    public final boolean isSystemWidget;
    public final int widgetId;
    public final int widthDp;
    public final int heightDp;
    public final int cellX;
    public final int cellY;

    public CellRequest(boolean portrait, String parentFolder, boolean isSystemWidget, int widgetId, int widthDp, int heightDp, int cellX, int cellY) {
        this.portrait = portrait;
        this.parentFolder = parentFolder;
        this.isSystemWidget = isSystemWidget;
        this.widgetId = widgetId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    @Override
    public final void run() {
        ItemDao dao = FileExplorerApp.getDatabase().getItemDao();
        synchronized (ItemPersistence.lock) {
            AppEntity row = dao.getWidget(parentFolder, isSystemWidget, widgetId, "ASC");
            // No matching row, for example because the widget was removed before this ran, means
            // nothing is written.
            if (row == null) {
                return;
            }
            // The update methods take a ViewItem, so the row is converted first; the row's pageNo
            // is passed so the widget keeps its page.
            ViewItem viewItem = DesktopUtils.toViewItem(row);
            // Only the current orientation's pair changes; the other orientation's coordinates are
            // saved as toViewItem returned them.
            if (portrait) {
                viewItem.xP = cellX;
                viewItem.yP = cellY;
                dao.updateItemPortrait(viewItem, row.pageNo);
            } else {
                viewItem.xL = cellX;
                viewItem.yL = cellY;
                dao.updateItemLandscape(viewItem, row.pageNo);
            }
        }
    }
}
