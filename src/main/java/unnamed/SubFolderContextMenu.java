/*
 * Builds a two-row desktop menu for a folder item. Opening shows the folder's window; removing
 * deletes the folder's stored shortcuts and then the item itself. The optional listener is told
 * which row ran, with 0 for open and 1 for remove.
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.roshan.apps.neon.R;

import java.util.List;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Long-press menu of an app folder on the desktop or inside a folder: open it, or remove it with
 * the shortcuts stored in it.
 */
public class SubFolderContextMenu extends DesktopMenuPanel {
    public final ViewItem item;
    public final DesktopView desktopView;
    public final OnViewClickListener listener;

    public SubFolderContextMenu(Context context, ViewItem item, DesktopView desktopView) {
        // Without a listener, both rows still run their actions but report nothing.
        this(context, item, desktopView, null);
    }

    public SubFolderContextMenu(Context context, ViewItem item, DesktopView desktopView, OnViewClickListener listener) {
        super(context);
        this.item = item;
        this.desktopView = desktopView;
        this.listener = listener;
    }

    public void createMenu() {
        addRow(R.string.open, () -> {
            // The listener hears of the open before the folder window is created.
            if (listener != null) listener.onItemClick(0, 0);
            desktopView.createFolderWindow(item.label);
        });
        addRow(R.string.remove, () -> {
            // Rows are found by the folder's page number and label; a null result means there is
            // nothing to delete.
            List<AppEntity> inside = FileExplorerApp.getDatabase().getAppDao().getFolderItems(item.pageNo, item.label);
            if (inside != null) {
                for (AppEntity row : inside) {
                    FileExplorerApp.getDatabase().getAppDao().delete(row);
                }
            }
            // Stored rows go first, then the item, and the view is redrawn so that the removed
            // folder disappears.
            removeFromDesktop(item);
            desktopView.invalidate();
            if (listener != null) listener.onItemClick(1, 0);
        });
    }
}
