/*
 * Exactly one of file and documentFile is non-null, and which one depends on the constructor used.
 * Every accessor that reads them branches on file != null, so the name, the directory check and
 * the write check come from whichever one backs the entry. Size and date are snapshots taken at
 * construction; they do not follow later changes on disk unless setSize or setLastModified is
 * called. isSelected is the only UI state.
 */
package com.mh.xiaomilauncher.model;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Date;

/**
 * One row of the file explorer: a plain file, or a storage-access document where the path can't
 * be read directly. Size and modification date are read when the entry is made.
 */
public class FileListEntry {
    public File file;
    public final DocumentFile documentFile;
    public long size;
    public Date lastModified;
    public boolean isSelected;

    public FileListEntry(String path) {
        this.file = new File(path);
        this.documentFile = null;
        // File.length() gives 0 for a missing file, and the platform leaves the value unspecified
        // for a directory.
        this.size = file.length();
        // lastModified() gives 0 for a missing file, which becomes the epoch date here.
        this.lastModified = new Date(file.lastModified());
    }

    public FileListEntry(DocumentFile documentFile) {
        this.file = null;
        this.documentFile = documentFile;
        // The document's length and date are read through its provider once, here, not on each
        // getter call.
        this.size = documentFile.length();
        this.lastModified = new Date(documentFile.lastModified());
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public String getName() {
        return file != null ? file.getName() : documentFile.getName();
    }

    public boolean isDirectory() {
        return file != null ? file.isDirectory() : documentFile.isDirectory();
    }

    // The document's MIME type; null for a plain file and for a directory.
    public String getMimeType() {
        return documentFile != null ? documentFile.getType() : null;
    }

    // An entry the app may not write to, shown with the system icon.
    public boolean isProtected() {
        // Write permission is checked live on every call, unlike size and date, which were fixed
        // at construction.
        return file != null ? !file.canWrite() : !documentFile.canWrite();
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
