/*
 * Forwards surface lifecycle events from either a SurfaceHolder or a TextureView to the AdPlayer
 * host. Both sources report size changes, and the TextureView path also supplies the Surface to
 * render into.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

final public class SurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    public final AdPlayer host;

    public SurfaceCallbacks(final AdPlayer host) {
        this.host = host;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture st, final int width, final int height) {
        host.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture st) {}

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        host.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture st, final int width, final int height) {
        // A Surface is built from the texture, set as the video surface and also kept in
        // host.ownedSurface.
        final Surface surface = new Surface(st);
        host.setVideoSurface(surface);
        host.ownedSurface = surface;
        host.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture st) {
        // Detaches the video surface and reports a 0 by 0 size; returning true lets TextureView
        // release the SurfaceTexture itself.
        host.setVideoSurface(null);
        host.onSurfaceSizeChanged(0, 0);
        return true;
    }

    /**
     * Nothing is attached on creation here; from the holder, only size changes reach the host.
     */
    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {}

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) { host.onSurfaceSizeChanged(0, 0); }
}
