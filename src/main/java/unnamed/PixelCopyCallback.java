/*
 * A completion listener for a PixelCopy request. The copy fills the bitmap this object was given;
 * that bitmap is then either blurred and stored in the snapshot, or recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/**
 * Receives the window pixels behind a menu (a video or 3D wallpaper) and, on success, blurs them
 * and puts them in the menu's snapshot instead of the first capture.
 */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final ShortcutMenuPopup popup;
    public final Bitmap bitmap;
    public final BlurredSnapshot snapshot;

    public PixelCopyCallback(ShortcutMenuPopup popup, Bitmap bitmap, BlurredSnapshot snapshot) {
        this.popup = popup;
        this.bitmap = bitmap;
        this.snapshot = snapshot;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult != PixelCopy.SUCCESS) {
            // On failure, the bitmap is freed and the snapshot keeps what it already had.
            this.bitmap.recycle();
            return;
        }
        // The same bitmap object is blurred and then handed to the snapshot.
        ShortcutMenuPopup.blurBitmap(this.bitmap);
        this.snapshot.bitmap = this.bitmap;
    }
}
