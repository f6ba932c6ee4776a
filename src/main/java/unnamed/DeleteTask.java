/*
 * Deletes files in AsyncTask's background, then calls the callback in onPostExecute on the UI
 * thread. Each file goes to FileUtils.deleteRecursively.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the given files and folders (FileUtils.deleteRecursively) off the UI thread, then runs
 * the callback there (DeleteListener kind 11 goes on with the next selected file).
 */
public final class DeleteTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final Runnable callback;

    public DeleteTask(FileExplorerFragment fragment, Runnable callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(File... files) {
        // Starts true and is ANDed with each result, so one failure makes the result false; no
        // files at all gives true.
        boolean deleted = true;
        for (File file : files) {
            // Null entries are skipped, not counted as failures.
            if (file != null) deleted &= FileUtils.deleteRecursively(fragment, file);
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        // The callback runs whether or not every delete succeeded; the Boolean is not looked at.
        if (callback != null) callback.run();
    }
}
