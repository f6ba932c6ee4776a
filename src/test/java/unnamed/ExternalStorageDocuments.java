/*
 * Serves document calls from the real files under the external storage folder. A document id's
 * part after the colon is a path relative to that folder, and file and uri convert between ids and
 * File objects both ways. query answers either a single document or, when the URI ends in
 * "children", the folder's listing, giving every row the same set of flags. call performs create,
 * rename and delete directly on the files and returns the resulting document URI. install must run
 * before code under test resolves the authority.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * The device's external-storage documents provider, in tests: document ids
 * "primary:relative/path" under the external storage folder, as the folder picker's grants name
 * them; queries of a document or its children, and the create, delete and rename calls that
 * DocumentsContract makes.
 */
public class ExternalStorageDocuments extends ContentProvider {
    /**
     * Tree URIs the tests build must name this same authority, or the registered provider never
     * receives their calls.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    /** Registers the provider for the running test. */
    static void install() {
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, AUTHORITY);
    }

    /**
     * Keeps everything after the first colon, so "primary:Docs/a.txt" maps to Docs/a.txt under
     * external storage. An id without a colon gives indexOf -1, and then the whole id is used as
     * the path.
     */
    static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    static File file(Uri uri) {
        return file(DocumentsContract.getDocumentId(uri));
    }

    /**
     * Cuts the storage root's absolute path off the file's and drops a leading slash. For example,
     * with root /root and file /root/Docs/a.txt, the id is primary:Docs/a.txt. The file must lie
     * under the root for the substring to make sense, and the URI is built under the given tree so
     * it stays within that grant.
     */
    static Uri uri(Uri tree, File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String id = "primary:" + file.getAbsolutePath().substring(root.length()).replaceFirst("^/", "");
        return DocumentsContract.buildDocumentUriUsingTree(tree, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection means all COLUMNS. When a narrower projection is given, MatrixCursor's
        // row builder ignores values for columns it lacks.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        File file = file(uri);
        // listFiles gives null for a missing path or a non-folder, and a missing single document
        // also gives null, so both cases end in an empty cursor rather than an error.
        File[] rows = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : file.exists() ? new File[]{file} : null;
        for (File row : rows != null ? rows : new File[0]) {
            // Every row claims delete, rename and write support; folders alone add create.
            int flags = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_RENAME | Document.FLAG_SUPPORTS_WRITE
                    | (row.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0);
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, DocumentsContract.getDocumentId(uri(uri, row)))
                    .add(Document.COLUMN_DISPLAY_NAME, row.getName())
                    .add(Document.COLUMN_MIME_TYPE, row.isDirectory() ? Document.MIME_TYPE_DIR : "text/plain")
                    .add(Document.COLUMN_FLAGS, flags).add(Document.COLUMN_SIZE, row.length())
                    .add(Document.COLUMN_LAST_MODIFIED, row.lastModified());
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The target document travels in the extras under "uri"; extras is read without a null
        // check.
        Uri uri = extras.getParcelable("uri");
        File file = file(uri);
        Bundle out = new Bundle();
        try {
            switch (method) {
                case "android:createDocument":
                    // The new child goes inside the target folder: a directory MIME type makes a
                    // folder, and any other type makes a file. A taken name makes mkdir or
                    // createNewFile return false, so the answer carries a null uri.
                    File made = new File(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
                    boolean ok = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? made.mkdir() : made.createNewFile();
                    out.putParcelable("uri", ok ? uri(uri, made) : null);
                    break;
                case "android:renameDocument":
                    // Keeps the parent folder and swaps the name. A failed renameTo leaves the
                    // file in place and puts a null uri in the answer.
                    File renamed = new File(file.getParentFile(), extras.getString(Document.COLUMN_DISPLAY_NAME));
                    out.putParcelable("uri", file.renameTo(renamed) ? uri(uri, renamed) : null);
                    break;
                case "android:deleteDocument":
                    delete(file);
                    break;
                default:
                    // Any other method goes to the base provider's default handling.
                    return super.call(method, arg, extras);
            }
        } catch (IOException e) {
            // createNewFile's IOException is rethrown unchecked, since call declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
        return out;
    }

    /**
     * Removes children depth-first before the folder itself, because File.delete only removes
     * empty folders. The results of delete are not checked, so a failed removal goes unnoticed.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children != null ? children : new File[0]) {
            delete(child);
        }
        file.delete();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, such as "r" or "rw", is turned into open flags. A missing file opened
        // read-only throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return file(uri).isDirectory() ? Document.MIME_TYPE_DIR : "text/plain";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Changes arrive through call instead; the plain insert, delete and update entry points
        // are not served.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
