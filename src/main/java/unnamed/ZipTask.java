/*
 * Writes a zip of the chosen explorer entries off the main thread. doInBackground creates the
 * archive in the folder passed to execute, add walks each file or folder into it recursively, and
 * onPostExecute on the main thread shows a result toast and reloads the fragment's current folder.
 * The entry list is fixed when the task is built, so later changes to the caller's list do not
 * reach the archive.
 */
package unnamed;

import android.os.AsyncTask;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips the given entries of the file explorer (folders with everything under them) into a file of
 * the given name inside the given folder, off the UI thread; the folder shown is reloaded after.
 */
public final class ZipTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final List<FileListEntry> entries;
    public final String name;

    public ZipTask(FileExplorerFragment fragment, List<FileListEntry> entries, String name) {
        this.fragment = fragment;
        // Copied, as the caller clears the selection right after starting the task.
        this.entries = new ArrayList<>(entries);
        this.name = name;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        // With no folder passed, nothing is written and the failure toast follows.
        if (dirs.length == 0 || dirs[0] == null) return false;
        File target = new File(dirs[0], name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (FileListEntry entry : entries) {
                File file = entry.getFile();
                // Each chosen item lands at the archive root under its own name; items whose
                // getFile is null are skipped.
                if (file != null) add(out, file, file.getName());
            }
            return true;
        } catch (Exception e) {
            Logger2.error("ZipTask", e);
            // A failure part way leaves a partial archive, so it is deleted before reporting
            // false.
            target.delete();
            return false;
        }
    }

    /** Writes file under path into the zip, a folder as its children under path/. */
    static void add(ZipOutputStream out, File file, String path) throws java.io.IOException {
        if (file.isDirectory()) {
            // Folder entries end in a slash, which marks a directory in the zip format, so an
            // empty folder still appears.
            out.putNextEntry(new ZipEntry(path + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                // listFiles returns null on an I/O error or when the path is not a folder, so such
                // a folder is kept empty instead of failing.
                for (File child : children) add(out, child, path + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(path));
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        out.closeEntry();
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // Returns before touching fragment.activity when the fragment is no longer attached.
        if (!fragment.isAdded()) return;
        ToastUtil.makeText(fragment.activity, done ? R.string.zip_complete : R.string.zip_failed, 0).show();
        fragment.openFolder(fragment.currentDir, null);
    }
}
