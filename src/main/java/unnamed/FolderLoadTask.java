/*
 * Bundles several jobs into one Runnable whose four Object slots mean different things for each
 * kind; run casts them back, so a wrong type throws ClassCastException. Background kinds pass
 * their results to the UI thread by building a new FolderLoadTask: 3 posts 6 with the listing, and
 * 7 posts 8 with the page. The desktop writes in 7 and 9 hold ItemPersistence.lock, so they never
 * overlap each other. An unknown kind throws IllegalStateException.
 */
package unnamed;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.FontItem;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runnable whose work is picked by kind:
 * 0 (UI thread) shows the apps the app picker read (TaskRunnable kind 0);
 * 1 (sensor thread) starts the depth wallpaper's parallax sensor for the start with that token;
 * 3 (background) lists a folder for the file explorer (Android 11 and later, and the USB volume),
 *   then kind 6 shows it on the UI thread unless a newer open was made;
 * 4 (UI thread) applies a downloaded font file to the theme list;
 * 7 (background, the page-move constructor) writes the desktop items onto a page, then kind 8
 *   (UI thread) shows that page;
 * 9 (background) stores a desktop item dropped on a page, then runs the given action on the UI
 *   thread.
 */
public final class FolderLoadTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public FolderLoadTask(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Moves the desktop items source to page destPage (the DesktopUtils.runInBackground form). */
    public FolderLoadTask(int destPage, MainActivity activity, PagerController pagerController, ArrayList source) {
        // The page is boxed into fourth, where case 7 reads it. first is the activity whose UI
        // thread shows the result.
        this.kind = 7;
        this.first = activity;
        this.second = pagerController;
        this.third = source;
        this.fourth = destPage;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((AppsListActivity) this.first).showApps((HashMap) this.second, (ArrayList) this.third, (Integer) this.fourth);
                return;
            case 1: {
                // fourth carries the token captured when this task was built. The comparison runs
                // when the task runs, not when it was posted.
                ParallaxController controller = (ParallaxController) this.first;
                // A newer start or a stop since this was posted makes it stale.
                if (controller.listening && controller.token == (Integer) this.fourth) {
                    ((SensorManager) this.second).registerListener(controller, (Sensor) this.third,
                            SensorManager.SENSOR_DELAY_GAME, ParallaxController.handler());
                }
                return;
            }
            case 3: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.first;
                File dir = (File) this.second;
                Activity activity = (Activity) this.third;
                // listFolder runs here, off the UI thread, because it reads the directory and the
                // preferences.
                ArrayList<FileListEntry> entries = listFolder(activity, dir);
                // fourth, the refresh count captured when the open began, is passed through
                // unchanged for case 6 to compare.
                activity.runOnUiThread(new FolderLoadTask(fragment, entries, dir, this.fourth, (byte) 6));
                return;
            }
            case 4:
                ((ThemeContentAdapter) this.first).applyFontFile((FontItem) this.second, (File) this.third, (Integer) this.fourth);
                return;
            case 6: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.first;
                // A later open raised refreshCounter, so this listing is dropped.
                if ((Integer) this.fourth != fragment.refreshCounter || !fragment.isAdded()) {
                    return;
                }
                // The entries are replaced as a whole and then filtered again, so any search text
                // in force applies to the new folder.
                fragment.showLoading(false);
                fragment.allEntries.clear();
                fragment.allEntries.addAll((ArrayList<FileListEntry>) this.second);
                fragment.applySearchFilter();
                return;
            }
            case 7: {
                MainActivity activity = (MainActivity) this.first;
                int destPage = (Integer) this.fourth;
                synchronized (ItemPersistence.lock) {
                    // The lock is held only for the copy; the hand-off to the UI thread happens
                    // after it is released.
                    DesktopUtils.copyViewItems(destPage, (ArrayList<ViewItem>) this.third);
                }
                // The page goes into second, and third and fourth stay null, which matches what
                // case 8 reads.
                activity.runOnUiThread(new FolderLoadTask(this.second, destPage, null, null, (byte) 8));
                return;
            }
            case 8:
                ((PagerController) this.first).onSelect((Integer) this.second, false);
                return;
            case 9: {
                Activity activity = (Activity) this.first;
                int page = (Integer) this.third;
                ViewItem item = (ViewItem) this.fourth;
                // The row then gets the target page and the item's xP, yP, xL and yL, so it
                // matches the drop whatever toDbItem filled in.
                AppEntity row = DesktopUtils.toDbItem("Desktop", item);
                row.pageNo = page;
                row.xP = item.xP;
                row.yP = item.yP;
                row.xL = item.xL;
                row.yL = item.yL;
                synchronized (ItemPersistence.lock) {
                    // The item took over the row of the item it replaced; with no such row it
                    // gets a new one.
                    if (!FileExplorerApp.getDatabase().getAppDao().findById(item.mID).isEmpty()) {
                        row.id = item.mID;
                        FileExplorerApp.getDatabase().getAppDao().update(row);
                    } else {
                        // insert returns the new row id, which is stored in mID so that later
                        // updates of this item find its row.
                        item.mID = FileExplorerApp.getDatabase().getAppDao().insert(row);
                    }
                }
                // The item's own pageNo changes only after the database write, outside the lock.
                item.pageNo = page;
                // second is the caller's action; it runs on the UI thread only after the row is
                // stored.
                activity.runOnUiThread((Runnable) this.second);
                return;
            }
            default:
                // Kinds 2 and 5 reach this branch, along with any other unlisted value.
                throw new IllegalStateException("FolderLoadTask kind " + this.kind);
        }
    }

    /**
     * The entries of folder dir, hidden ones only when the "showHidden" setting is on, folders
     * first and then by name.
     */
    public static ArrayList<FileListEntry> listFolder(Activity activity, File dir) {
        // The setting is read on every call, so a change applies at the next listing.
        boolean showHidden = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showHidden", false);
        ArrayList<FileListEntry> entries = new ArrayList<>();
        // listFiles returns null when dir is not a readable directory; the result is then an empty
        // list.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A hidden entry is one whose name starts with a dot; with the default of false,
                // such entries are skipped.
                if (showHidden || !child.getName().startsWith(".")) {
                    entries.add(new FileListEntry(child.getAbsolutePath()));
                }
            }
        }
        // Sorts the list in place before it is returned.
        DocumentLoadTask.sortFoldersFirst(entries);
        return entries;
    }
}
