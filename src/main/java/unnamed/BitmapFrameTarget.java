/*
 * Image-load target that keeps the most recently delivered bitmap. When a bitmap arrives, it posts
 * a message with code 1 and itself as payload to the handler at the uptime frameTime. Clearing the
 * load drops the bitmap reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapFrameTarget extends ImageTarget {
    public Bitmap currentBitmap;
    public final Handler handler;
    public final int what;
    public final long frameTime;
    public BitmapFrameTarget(Handler handler, int what, long frameTimeMs) {
        super((byte) 1);
        this.handler = handler;
        this.what = what;
        this.frameTime = frameTimeMs;
    }
    @Override
    public final void onResourceReady(Object resource) {
        this.currentBitmap = (Bitmap) resource;
        Handler handler = this.handler;
        // sendMessageAtTime takes an absolute uptime in milliseconds, not a delay, so frameTime
        // must already be on the uptime clock.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), frameTime);
    }
    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.currentBitmap = null;
    }
}
