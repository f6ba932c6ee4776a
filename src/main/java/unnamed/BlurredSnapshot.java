/*
 * Holds a captured backdrop bitmap together with the x and y offset it was captured at.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A captured picture of the screen behind a popup, blurred as its backdrop: the bitmap (swapped
 * for the window copy once PixelCopy delivers it) and the screen offset of the captured content.
 */
public final class BlurredSnapshot {
    /**
     * Not final, so the bitmap can be replaced after construction.
     */
    public Object bitmap;
    public final int x;
    public final int y;

    public BlurredSnapshot(Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }
}
