/*
 * A callback that acts only when its target is a FolderWindow; any other target makes
 * onItemsLoaded do nothing, and the items list is never read.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Told when a list of items is ready. For an open home folder (FolderWindow) it means the tile
 * icons finished loading: the grid is bound again, the folder counts as ready and a switch that
 * waited for it runs.
 */
public final class ItemsLoadedCallback {
    public final Object target;

    public ItemsLoadedCallback(Object target) {
        this.target = target;
    }

    public void onItemsLoaded(ArrayList items) {
        if (target instanceof FolderWindow) {
            FolderWindow window = (FolderWindow) target;
            // A folder that is already closing is left alone: it is not rebuilt, not marked ready,
            // and its pending switch doesn't run.
            if (window.closing) return;
            window.rebuildGrid();
            // The ready flag is set before the pending runnable runs, so that runnable sees the
            // folder as ready.
            window.itemsReady = true;
            if (window.pendingRunnable != null) window.pendingRunnable.run();
        }
    }
}
