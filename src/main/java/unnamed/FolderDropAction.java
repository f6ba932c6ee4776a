/*
 * Runs the finish of a folder drop on the calling thread. DispatchRunnable5 is run directly rather
 * than posted, so its work happens before the twinkle. The kind and folder fields are not read
 * here.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * End of a drop into a home folder (FolderOpenCallback mode 0), once the picture reached the
 * folder: the dropped item leaves its page, the folder's page reloads so that its preview shows
 * the item (DispatchRunnable5 kind 18), and the folder tile twinkles.
 */
public final class FolderDropAction implements Runnable {
    public final HomeScreenView homeView;
    public final HomeScreenView targetView;
    public final HomeItem targetItem;
    public final FolderTileView folderTile;
    public final HomeItem folder;
    public final byte kind;

    public FolderDropAction(HomeScreenView homeView, HomeScreenView targetView, HomeItem targetItem, FolderTileView folderTile, HomeItem folder, byte kind) {
        this.homeView = homeView;
        this.targetView = targetView;
        this.targetItem = targetItem;
        this.folderTile = folderTile;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Calling run() directly keeps the two steps in this order, on one thread.
        new DispatchRunnable5(homeView, targetView, targetItem, (byte) 18).run();
        // folderTile may be null; then only the reload happens.
        if (folderTile != null) {
            homeView.applyTwinkle(folderTile);
        }
    }
}
