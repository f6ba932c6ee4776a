/*
 * Background task that deletes one folder row from the app database, then optionally counts what
 * remains under the parent and optionally changes one app's hidden state. It then posts the result
 * to the UI thread. Each step catches and logs its own failure so the later steps still run. The
 * count stays -1 when it was not asked for or when counting failed, and FolderUpdateTask receives
 * that value.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.List;

public final class FolderRowDeleteTask implements Runnable {
    public final boolean hidden;
    public final long folderId;
    public final int position;
    public final String name;
    public final HomeScreenView homeView;
    public final CompletionListener callback;
    public final String parentKey;
    public final boolean countFlag;
    public final Activity activity;

    public FolderRowDeleteTask(long foldID, boolean countCheck, String pageName, int pageID, String cName, Activity activity, boolean toHide, HomeScreenView homeScreenView, CompletionListener callback) {
        this.folderId = foldID;
        this.countFlag = countCheck;
        this.parentKey = pageName;
        this.position = pageID;
        this.name = cName;
        this.activity = activity;
        this.hidden = toHide;
        this.homeView = homeScreenView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            AppDao dao = FileExplorerApp.getDatabase().getAppDao();
            List<AppEntity> data = dao.findById(folderId);
            if (!data.isEmpty()) {
                // Only the first row with this id is deleted; if none is found nothing changes.
                dao.delete(data.get(0));
            }
        } catch (Exception e) {
            Log.e("HomeRepository", "folder row delete failed", e);
        }
        int size = -1;
        if (countFlag) {
            try {
                // Counts the items stored under this page id and parent key after the delete.
                size = FileExplorerApp.getDatabase().getAppDao().getFolderItems(position, parentKey).size();
            } catch (Exception e) {
                Log.e("HomeRepository", "folder count failed", e);
            }
        }
        // The hidden-state step needs a MainActivity to post the refreshed list; a null name or
        // any other activity skips it.
        if (name != null && (activity instanceof MainActivity)) {
            try {
                MainActivity mainActivity = (MainActivity) activity;
                String name = this.name;
                boolean hide = this.hidden;
                EdgeToEdgeHelper.setAppHidden(name, hide);
                List hidden = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
                // The hidden list is read on this background thread and only handed to the UI
                // (kind 19).
                mainActivity.runOnUiThread(new TaskRunnable2(mainActivity, hidden, (byte) 19));
            } catch (Exception e) {
                Log.e("HomeRepository", "unhide failed", e);
            }
        }
        // Runs on the UI thread after all database work, even if an earlier step failed.
        activity.runOnUiThread(new FolderUpdateTask(homeView, parentKey, size, callback));
    }
}
