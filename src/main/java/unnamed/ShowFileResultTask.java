/*
 * Carries the outcome of an existence check made earlier, so run either only warns or creates the
 * folder. After a successful creation it reopens targetDir so the new folder appears in the
 * listing.
 */
package unnamed;

import android.app.Activity;

import com.roshan.apps.neon.R;

import java.io.File;

/**
 * UI side of making a new folder in the file explorer (SyncTask kind 5): a folder of that name
 * already there only shows a notice; otherwise the folder is made (FileUtils.createDirectory also
 * has it scanned) and the listing refreshed.
 */
public final class ShowFileResultTask implements Runnable {
    public final FileExplorerFragment fragment;
    public final boolean exists;
    public final File targetDir;
    public final Activity activity;
    public final String fileName;

    public ShowFileResultTask(FileExplorerFragment fragment, boolean exists, File targetDir, Activity activity, String fileName) {
        this.fragment = fragment;
        this.exists = exists;
        this.targetDir = targetDir;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (exists) {
            ToastUtil.makeText(activity, R.string.folder_name_exists, 0).show();
            return;
        }
        // The listing reloads only when creation succeeds; a failure leaves it unchanged and shows
        // nothing here.
        if (FileUtils.createDirectory(activity, targetDir.getAbsolutePath(), fileName)) {
            fragment.openFolder(targetDir, null);
        }
    }
}
