/*
 * Runs off the UI thread with the destination folder as its first argument. It finds the zip from
 * the entry's file or, failing that, from its document URI, and writes every entry below a folder
 * named after the zip. On completion it shows a success or failure toast and reloads the current
 * folder.
 */
package unnamed;

import android.os.AsyncTask;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts the selected zip file of the file explorer into a folder of the same name (without
 * ".zip") inside the given folder, off the UI thread; entries that would land outside it are
 * skipped. The folder shown is reloaded afterwards.
 */
public final class UnzipTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final FileListEntry entry;

    public UnzipTask(FileExplorerFragment fragment, FileListEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        File zip = this.entry.getFile();
        // A document-only entry is turned into a path; a null path leaves zip null and the task
        // fails.
        if (zip == null && this.entry.getDocumentFile() != null) {
            String path = FileUtil.getPath(this.fragment.activity, this.entry.getDocumentFile().getUri());
            zip = path != null ? new File(path) : null;
        }
        if (zip == null || dirs.length == 0 || dirs[0] == null) {
            return false;
        }
        String name = zip.getName();
        // "Photos.ZIP" becomes the folder "Photos"; the suffix test ignores case, and a name
        // without the suffix is used whole.
        File target = new File(dirs[0], name.toLowerCase().endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            // The trailing separator stops a sibling such as "Photos2" from passing the prefix
            // test for "Photos".
            String root = target.getCanonicalPath() + File.separator;
            ZipEntry item;
            while ((item = zin.getNextEntry()) != null) {
                File out = new File(target, item.getName());
                // An entry named "../x" resolves outside root and is skipped instead of written.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (item.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // Reads end at the end of the current entry, so each file receives only its
                    // own bytes.
                    while ((read = zin.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger2.error("UnzipTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // A fragment that is no longer added gets neither the toast nor the reload.
        if (!this.fragment.isAdded()) {
            return;
        }
        ToastUtil.makeText(this.fragment.activity, done ? R.string.unzip_complete : R.string.unzip_failed, 0).show();
        this.fragment.openFolder(this.fragment.currentDir, null);
    }
}
