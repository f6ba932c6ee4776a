/*
 * Builds a sorted entry list from a document folder on a worker thread and always hands it to the
 * UI thread. When listing fails, the partial or empty list is still posted, so the fragment gets
 * an answer for this generation either way.
 */
package unnamed;

import android.app.Activity;

import androidx.documentfile.provider.DocumentFile;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists a document folder off the UI thread (FileExplorerFragment.loadFolderAsync): its entries,
 * hidden ones only when showHidden, folders first and then by name, go to TaskDispatcher kind 7 on
 * the UI thread with this load's generation so a newer load wins.
 */
public final class DocumentLoadTask implements Runnable {
    public final FileExplorerFragment fragment;
    public final DocumentFile folder;
    public final boolean showHidden;
    public final Activity activity;
    /**
     * Reaches TaskDispatcher through this task, which is passed to it along with the entries.
     */
    public final int generation;

    public DocumentLoadTask(FileExplorerFragment fragment, DocumentFile folder, boolean showHidden, Activity activity, int generation) {
        this.fragment = fragment;
        this.folder = folder;
        this.showHidden = showHidden;
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public void run() {
        ArrayList<FileListEntry> entries = new ArrayList<>();
        try {
            for (DocumentFile child : this.folder.listFiles()) {
                String name = child.getName();
                // The name is checked only when it is not null, so a child with a null name is
                // always kept.
                if (!this.showHidden && name != null && name.startsWith(".")) {
                    continue;
                }
                entries.add(new FileListEntry(child));
            }
            // Sorting happens inside the try, so an exception while listing leaves the entries
            // collected so far unsorted.
            sortFoldersFirst(entries);
        } catch (Exception e) {
            Logger2.error("FileExplorerFragment", e);
        }
        // Posted outside the try, so it runs whether or not listing failed.
        this.activity.runOnUiThread(new TaskDispatcher(entries, this, (byte) 7));
    }

    /** Sorts file entries folders first, then by name ignoring case. */
    public static void sortFoldersFirst(ArrayList<FileListEntry> entries) {
        Collections.sort(entries, (a, b) -> {
            // Folders come before files: a folder compared with a file returns -1.
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            // String.valueOf turns a null name into the text "null", so sorting never throws on a
            // missing name.
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        });
    }
}
