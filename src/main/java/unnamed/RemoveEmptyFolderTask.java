package unnamed;

import android.app.Activity;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.List;

/**
 * Runnable that deletes the first child of a folder when that child is on Desktop and has the
 * folder's title.
 */
public final class RemoveEmptyFolderTask implements Runnable {
    public final long folderId;
    public final String folderTitle;
    public final Runnable onComplete;
    public final Activity activity;

    public RemoveEmptyFolderTask(long folderId, String folderTitle, Runnable onComplete, Activity activity) {
        this.folderId = folderId;
        this.folderTitle = folderTitle;
        this.onComplete = onComplete;
        this.activity = activity;
    }

    @Override
    public final void run() {
        long folderId = this.folderId;
        String folderTitle = this.folderTitle;
        Runnable onComplete = this.onComplete;
        Activity context = this.activity;

        // Holds the shared persistence lock so that other item writes cannot interleave between
        // the read and the delete.
        synchronized (ItemPersistence.lock) {
            try {
                AppDao homeDao = FileExplorerApp.getDatabase().appDao();
                List children = homeDao.findByParent(folderId);
                // Only the first child returned is checked, and an empty result deletes nothing.
                if (!children.isEmpty()) {
                    boolean shouldRemove;
                    if ("Desktop".equals(((AppEntity) children.get(0)).container)) {
                        if (folderTitle.equals(((AppEntity) children.get(0)).title)) {
                            shouldRemove = true;
                        } else {
                            shouldRemove = false;
                        }
                    } else {
                        shouldRemove = false;
                    }
                    if (shouldRemove) {
                        homeDao.deleteById(((AppEntity) children.get(0)).id);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and swallowed, so onComplete still runs.
                Log.e("HomeRepository", "empty folder removal failed", e);
            }
        }
        if (onComplete != null) {
            // The callback runs on the UI thread even when removal failed.
            context.runOnUiThread(onComplete);
        }
    }
}
