/*
 * doInBackground takes the destination as its first argument, creates it when missing and pastes
 * with a cancel token the task owns. onPostExecute, on the UI thread, logs a failed paste and then
 * always hands control back to the callback, so one file's failure does not stop the run over the
 * selection.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Pastes the clipboard file (FileUtils.setClipboard: mode 1 moves it, 0 copies it) into the given
 * folder off the UI thread — the recycle bin when deleting to the bin. Then the callback goes on
 * with the next selected file: the fragment's move-to-bin steps (MultiTypeHolder kind 12) or its
 * paste steps (MenuActionListener).
 */
public final class MoveToTrashTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final int mode;
    /**
     * Either a MultiTypeHolder or a MenuActionListener; onPostExecute picks the branch by its
     * runtime type.
     */
    public final Object callback;
    // kind 0: the token of a file paste
    public final CancelToken cancelToken = new CancelToken((byte) 0);

    public MoveToTrashTask(FileExplorerFragment fragment, int mode, Object callback) {
        this.fragment = fragment;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        File dest = dirs[0];
        // The whole folder chain, missing parents included, is made before pasting into it.
        if (!dest.exists()) {
            dest.mkdirs();
        }
        return FileUtils.pasteFromClipboard(dest, this.cancelToken, this.fragment);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // A failure is only logged; the callback below still runs so the next selected file is
        // handled.
        if (!done) {
            Logger2.error("MoveToTrashTask", new java.io.IOException("could not paste " + FileUtils.getClipboardFile()));
        }
        // Anything that is not a MultiTypeHolder is cast to MenuActionListener, so the callback
        // must be one of these two types.
        if (this.callback instanceof MultiTypeHolder) {
            ((MultiTypeHolder) this.callback).scheduleRefresh();
        } else {
            ((MenuActionListener) this.callback).onResumeDelayed();
        }
    }
}
