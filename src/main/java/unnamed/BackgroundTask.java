/*
 * Runs file explorer jobs for a FileExplorerFragment, and the kind chooses both the job and the
 * thread. Kinds 2 and 3 do slow work in the background, then schedule a new task of kind 4 or 5 on
 * the UI thread. Kind 2 passes its zip result in the result field; kind 3 leaves the measured size
 * on the selected entry. Kind 1 only notifies the fragment's file listener, and every kind above 4
 * is handled as the properties dialog.
 */
package unnamed;

import android.text.format.Formatter;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File explorer work picked by kind: 1 tells the launcher the files changed (a folder was made);
 * 2 zips the selected files into an archive in the current folder, off the UI thread; 3 measures
 * the selected file or folder off the UI thread and shows its properties; 4 and 5 are the UI
 * steps of 2 and 3.
 */
public final class BackgroundTask implements Runnable {
    public final FileExplorerFragment fragment;
    public final byte kind;
    public Object result;

    public BackgroundTask(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                this.fragment.fileListener();
                return;
            case 2: {
                // The zip outcome travels in the follow-up task's result field as a Boolean, which
                // kind 4 unboxes.
                BackgroundTask done = new BackgroundTask(this.fragment, (byte) 4);
                done.result = zipSelected();
                this.fragment.activity.runOnUiThread(done);
                return;
            }
            case 3: {
                FileListEntry entry = this.fragment.selectedEntry;
                // The size is stored on the fragment's selected entry, which kind 5 reads back, so
                // that entry must stay the same between the two steps.
                entry.setSize(sizeOf(entry.getFile()));
                this.fragment.activity.runOnUiThread(new BackgroundTask(this.fragment, (byte) 5));
                return;
            }
            case 4:
                ToastUtil.makeText(this.fragment.activity, (Boolean) this.result ? R.string.zip_complete : R.string.zip_failed, 0).show();
                // Whether or not zipping succeeded, selection mode ends and the listing is
                // refreshed so a new archive shows up.
                this.fragment.adapter.selectionMode = false;
                this.fragment.refreshCurrent();
                return;
            default: {
                // The fragment's progress dialog is dismissed before the info dialog opens.
                this.fragment.progressDialog.dismiss();
                FileListEntry entry = this.fragment.selectedEntry;
                File file = entry.getFile();
                // The text is filled with the name, the parent path, the human-readable size and
                // the last-modified time in the default locale.
                String text = this.fragment.getString(R.string.file_info_format, file.getName(), file.getParent(),
                        Formatter.formatFileSize(this.fragment.activity, entry.getSize()),
                        DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
                new MessageDialog(this.fragment.activity, text).display();
                return;
            }
        }
    }

    /** Bytes of a file, or of everything inside a folder. */
    private static long sizeOf(File root) {
        long size = 0L;
        // A breadth-first walk with a queue instead of recursion, so deep trees cannot overflow
        // the stack; folders add nothing themselves.
        LinkedList<File> pending = new LinkedList<>();
        pending.add(root);
        while (!pending.isEmpty()) {
            File current = pending.removeFirst();
            if (current.isDirectory()) {
                File[] children = current.listFiles();
                // listFiles returns null for folders that cannot be read, and those are skipped.
                if (children != null) {
                    for (File child : children) {
                        pending.add(child);
                    }
                }
            } else {
                // Example: a folder with files of 10 and 20 bytes and a subfolder holding 5 bytes
                // gives 35.
                size += current.length();
            }
        }
        return size;
    }

    /** Zips the selected files into "name.zip" (or "name (n).zip") in the current folder. */
    private boolean zipSelected() {
        ArrayList<FileListEntry> selected = this.fragment.getSelectedEntries();
        // With no selection or no current folder, no archive is made and the result is failure.
        if (selected.isEmpty() || this.fragment.currentDir == null) {
            return false;
        }
        File first = selected.get(0).getFile();
        if (first == null) {
            return false;
        }
        String base = first.getName();
        int dot = base.lastIndexOf('.');
        // Only a file's extension is dropped, and only when the dot is not the first character, so
        // "photo.jpg" gives "photo" while ".nomedia" stays whole.
        if (dot > 0 && !first.isDirectory()) {
            base = base.substring(0, dot);
        }
        File archive = new File(this.fragment.currentDir, base + ".zip");
        // Numbers upward until a free name turns up; with photo.zip and photo (1).zip taken, photo
        // (2).zip is used.
        for (int n = 1; archive.exists(); n++) {
            archive = new File(this.fragment.currentDir, base + " (" + n + ").zip");
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (FileListEntry entry : selected) {
                // Entries that have no file are skipped.
                if (entry.getFile() != null) {
                    addToZip(out, entry.getFile(), entry.getFile().getName());
                }
            }
            return true;
        } catch (Exception e) {
            Logger2.error("FileExplorerFragment", e);
            // On any error, the partly written archive is removed.
            archive.delete();
            return false;
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws java.io.IOException {
        if (file.isDirectory()) {
            // Folders get an entry ending in "/" so that empty folders survive in the archive;
            // children are named by their path inside it.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copied in 8 KB chunks.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
