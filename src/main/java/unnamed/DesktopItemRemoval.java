/*
 * Runs on a background thread. It deletes the stored row by id, then posts the home screen's
 * refreshLayout to the UI thread so the page is redrawn from the updated store.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * Removes the stored desktop row of an item that was moved into the dock, off the UI thread, then
 * reloads the page it lay on.
 */
public final class DesktopItemRemoval implements Runnable {
    public final long id;
    public final String parentFolder;
    public final int page;
    public final Activity activity;
    public final HomeScreenView homeScreen;

    public DesktopItemRemoval(long id, String parentFolder, int page, Activity activity, HomeScreenView homeScreen) {
        this.id = id;
        this.parentFolder = parentFolder;
        this.page = page;
        this.activity = activity;
        this.homeScreen = homeScreen;
    }

    @Override
    public void run() {
        try {
            FileExplorerApp.getDatabase().getAppDao().deleteById(id);
        } catch (Exception e) {
            // A failed delete is only logged and the refresh still runs, so the page shows
            // whatever the store holds; parentFolder and page are used only in this log line.
            Log.e("DesktopItemRemoval", "Could not remove item " + id + " of " + parentFolder + " on page " + page, e);
        }
        // Layout changes must run on the UI thread, so the refresh is posted there instead of
        // being called directly.
        activity.runOnUiThread(homeScreen::refreshLayout);
    }
}
