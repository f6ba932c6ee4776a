/*
 * Loads one folder's entries on a background thread and, back on the main thread, makes that
 * folder the fragment's current one. doInBackground stores the folder it was given, so
 * onPostExecute can set it as currentDir along with the entries.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists a folder through the file system (up to Android 10, FolderLoadTask.listFolder); the
 * fragment then shows that folder as the current one.
 */
public final class DirectoryLoadTask extends AsyncTask<File, Void, ArrayList<FileListEntry>> {
    public final FileExplorerFragment host;
    public final Activity activity;
    public File dir;

    public DirectoryLoadTask(FileExplorerFragment host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    protected ArrayList<FileListEntry> doInBackground(File... dirs) {
        // Only the first argument is read; any further folders passed to execute are ignored.
        this.dir = dirs[0];
        return FolderLoadTask.listFolder(this.activity, this.dir);
    }

    @Override
    protected void onPostExecute(ArrayList<FileListEntry> entries) {
        // A fragment that was detached while loading gets nothing, so its fields are left
        // untouched.
        if (!this.host.isAdded()) {
            return;
        }
        this.host.currentDir = this.dir;
        this.host.showLoading(false);
        this.host.allEntries.clear();
        this.host.allEntries.addAll(entries);
        // The entries replace the old ones rather than being merged, and the search filter then
        // decides which of them are shown.
        this.host.applySearchFilter();
    }
}
