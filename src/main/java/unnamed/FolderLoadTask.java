package unnamed;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.FontItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Runnable whose work is picked by kind:
 * 1 (sensor thread) starts the depth wallpaper's parallax sensor for the start with that token;
 * 3 (background) lists a folder for the file explorer (Android 11 and later, and the USB volume),
 *   then kind 6 shows it on the UI thread unless a newer open was made;
 * 4 (UI thread) applies a downloaded font file to the theme list.
 * Kinds 0, 9 and the page-move constructor belong to screens not written yet and fail loudly.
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
        this.kind = 7;
        this.first = activity;
        this.second = pagerController;
        this.third = source;
        this.fourth = destPage;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1: {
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
                ArrayList<FileListEntry> entries = listFolder(activity, dir);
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
                fragment.showLoading(false);
                fragment.allEntries.clear();
                fragment.allEntries.addAll((ArrayList<FileListEntry>) this.second);
                fragment.applySearchFilter();
                return;
            }
            default:
                throw new IllegalStateException("FolderLoadTask kind " + this.kind + " is not written yet");
        }
    }

    /**
     * The entries of folder dir, hidden ones only when the "showHidden" setting is on, folders
     * first and then by name.
     */
    public static ArrayList<FileListEntry> listFolder(Activity activity, File dir) {
        boolean showHidden = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showHidden", false);
        ArrayList<FileListEntry> entries = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (showHidden || !child.getName().startsWith(".")) {
                    entries.add(new FileListEntry(child.getAbsolutePath()));
                }
            }
        }
        DocumentLoadTask.sortFoldersFirst(entries);
        return entries;
    }
}
