/*
 * Immutable pairing of a prerendered bitmap with the key it belongs to; nothing here checks or
 * compares the key.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A depth wallpaper frame rendered ahead of time, with the key of the minute and state it was
 * rendered for (see CoroutineRoutine.timeKey).
 */
public final class DownloadTaskHolder {
    public final Object key;
    public final Bitmap bitmap;

    public DownloadTaskHolder(Object key, Bitmap bitmap) {
        this.key = key;
        this.bitmap = bitmap;
    }
}
