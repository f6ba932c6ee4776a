/*
 * Writes each view item's placement on one page through the app's home repository. The add flag
 * picks addPlacement or updatePlacement for every item.
 */
package unnamed;

import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class PlacementPersistTask implements Runnable {
    public final ArrayList items;
    public final boolean add;
    public final int page;

    public PlacementPersistTask(int page, ArrayList items, boolean add) {
        this.items = items;
        this.add = add;
        this.page = page;
    }

    @Override
    public final void run() {
        int i = 0;
        loop:
        {
            while (true) {
                ArrayList list = items;
                // The size is re-read on every pass, so the loop follows the list's current
                // length.
                if (i >= list.size()) break loop;
                ViewItem item = (ViewItem) list.get(i);
                boolean add = this.add;
                int i2 = this.page;
                try {
                    if (add) {
                        HomeRepository repo = FileExplorerApp.getInstance().getRepository();
                        repo.addPlacement(item, i2);
                    } else {
                        HomeRepository repo2 = FileExplorerApp.getInstance().getRepository();
                        repo2.updatePlacement(item, i2);
                    }
                } catch (Exception e) {
                    String label = item.label;
                    String message = e.getMessage();
                    Log.e("HomeRepository", "failed to persist placement for " + label + ": " + message);
                }
                i++;
            }
        }
    }
}
