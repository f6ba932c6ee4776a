/*
 * Scan-completion listener that removes a dummy file once the media scanner has indexed it, then
 * scans that path again so the index reflects the removal.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * A folder was made visible to the media scanner through a dummy file (DispatchTask 11): once the
 * scan is done the dummy goes again, plain or as a document, and its removal is scanned too.
 */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final DocumentFile documentFile;
    public final File dummyFile;
    public final Activity activity;

    public MediaScanCallback(DocumentFile documentFile, File dummyFile, Activity activity) {
        this.documentFile = documentFile;
        this.dummyFile = dummyFile;
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // documentFile is optional; when present it is deleted through the document API. The plain
        // file is then deleted on its own, but only if it still exists.
        if (documentFile != null) documentFile.delete();
        if (dummyFile.exists()) dummyFile.delete();
        // The path is scanned again after deletion, with no callback, so the scanner updates its
        // entry for the removed file.
        MediaScannerConnection.scanFile(activity, new String[]{dummyFile.getAbsolutePath()}, null, null);
    }
}
