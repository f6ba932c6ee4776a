/*
 * run either finishes at once or first removes an emptied folder on an executor, handing over
 * this::finish as the completion. That way the reload and the report come after the removal.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Main-thread end of a move out of a folder (FolderRowDeleteTask): the page is reloaded so the
 * folder shows what it holds now, then the drop is reported done. size is the count left in the
 * folder, -1 when it was not counted; an emptied folder is removed first (RemoveEmptyFolderTask).
 */
public final class FolderUpdateTask implements Runnable {
    public final HomeScreenView homeView;
    public final String folderName;
    public final int size;
    public final CompletionListener callback;

    public FolderUpdateTask(HomeScreenView homeView, String folderName, int size, CompletionListener callback) {
        this.homeView = homeView;
        this.folderName = folderName;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only a size of exactly 0 looks the folder up. A size of -1 or any count above 0 finishes
        // at once, as does a label not found on the page.
        FolderTileView folder = this.size == 0 ? this.homeView.findIconByLabel(this.folderName) : null;
        if (folder != null) {
            // The folder's last item left it: the folder row goes, then the page reloads.
            ExecutorFactory.execute(new RemoveEmptyFolderTask(folder.getItem().itemId, this.folderName, this::finish, this.homeView.getHostActivity()));
            return;
        }
        finish();
    }

    public final void finish() {
        this.homeView.refreshLayout();
        if (this.callback != null) {
            // callback may be null, and then only the reload happens. When set, it is told true
            // whichever path led here.
            this.callback.onFinished(true);
        }
    }
}
