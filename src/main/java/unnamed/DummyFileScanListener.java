/*
 * Media scanner callback that removes a placeholder file once its scan completes, then scans
 * again.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * The placeholder file of a new folder has been indexed, so the folder is known to the media
 * store: the placeholder is deleted and scanned again so its entry goes too.
 */
public final class DummyFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;
    public final File dummyFile;

    public DummyFileScanListener(Activity activity, File dummyFile) {
        this.activity = activity;
        this.dummyFile = dummyFile;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The scanned path and uri are ignored. The second scan, with no MIME type and no
        // callback, runs only if deletion succeeded; otherwise the file and its entry stay.
        if (dummyFile.delete()) {
            MediaScannerConnection.scanFile(activity, new String[]{dummyFile.toString()}, null, null);
        }
    }
}
