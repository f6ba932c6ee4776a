// Stand-in for the ad SDK's video player (no ad network, so no ad video is ever decoded): it keeps
// the surface it is given, the surface size, the mute state and its event dispatcher.
package unnamed;

import android.view.Surface;

public final class AdPlayer {
    public boolean isMuted;
    public EventDispatcher dispatcher;
    public Surface ownedSurface;
    public Surface videoSurface;
    public int surfaceWidth;
    public int surfaceHeight;

    /** The surface frames would be drawn on; null detaches it. */
    public final void setVideoSurface(Surface surface) {
        this.videoSurface = surface;
    }

    /** Records the surface size when it changed (0 x 0 when the surface is gone). */
    public final void onSurfaceSizeChanged(int width, int height) {
        if (width != this.surfaceWidth || height != this.surfaceHeight) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
        }
    }
}
