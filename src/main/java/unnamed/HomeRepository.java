/*
 * Writes item placements to the database under ItemPersistence.lock: addPlacement inserts a new
 * row and keeps its id on the item, and updatePlacement updates the row for the orientation shown
 * now.
 */
package unnamed;

import android.content.res.Configuration;

import com.mh.xiaomilauncher.FileExplorerApp;

import desktop.Entity.ViewItem;

/** Stores the places of home items (PlacementPersistTask), under the items' shared lock. */
public final class HomeRepository {

    /** A new row for item on page. */
    public void addPlacement(ViewItem item, int page) {
        // The page and id are both set inside the lock, so no other holder of the lock sees the
        // item half updated.
        synchronized (ItemPersistence.lock) {
            item.pageNo = page;
            // The item is converted with its parentFolder before it is inserted.
            item.mID = FileExplorerApp.getDatabase().getAppDao().insert(DesktopUtils.toDbItem(item.parentFolder, item));
        }
    }

    /** The pixel origin of item's cell on page, in the columns of the orientation shown now. */
    public void updatePlacement(ViewItem item, int page) {
        ItemDao dao = FileExplorerApp.getDatabase().getItemDao();
        synchronized (ItemPersistence.lock) {
            // Any orientation other than landscape, including undefined, is treated as portrait.
            if (FileExplorerApp.instance.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                dao.updateItemPortrait(item, page);
            } else {
                dao.updateItemLandscape(item, page);
            }
        }
    }
}
