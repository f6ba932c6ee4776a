/*
 * Runs the removal check against the app database while holding the shared ItemPersistence lock,
 * then posts an optional callback to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.List;

/**
 * Runnable that deletes the folder row folderId when it still lies on Desktop under the folder's
 * title (FolderUpdateTask, once the folder's last item left it).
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

        // Holding ItemPersistence.lock keeps this lookup and delete from interleaving with any
        // other code that locks the same object.
        synchronized (ItemPersistence.lock) {
            try {
                AppDao homeDao = FileExplorerApp.getDatabase().getAppDao();
                List children = homeDao.findById(folderId);
                // Only the first row returned is checked, and an empty result deletes nothing.
                if (!children.isEmpty()) {
                    boolean shouldRemove;
                    // The parent and the title must both match. A row under another parent, or one
                    // whose label changed after the task was created, is left in place.
                    if ("Desktop".equals(((AppEntity) children.get(0)).parentFolder)) {
                        if (folderTitle.equals(((AppEntity) children.get(0)).label)) {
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
                // Failures are logged and swallowed, including a null title that reaches the
                // comparison, so the callback still runs.
                Log.e("HomeRepository", "empty folder removal failed", e);
            }
        }
        // The callback is posted after the lock is released, whether or not a row was deleted.
        if (onComplete != null) {
            context.runOnUiThread(onComplete);
        }
    }
}
