/*
 * Redraws a watch face on each display frame it is posted for.
 */
package unnamed;

import android.view.Choreographer;

/** The next display frame of a watch face that moves smoothly or is fading (kind 3). */
public final class FrameCallback implements Choreographer.FrameCallback {
    public final WatchFaceView view;
    public final byte kind;

    public FrameCallback(WatchFaceView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The redraw is requested first, and then the view is asked to schedule further frames;
        // this callback does not post itself again.
        view.invalidate();
        view.scheduleFrames();
    }
}
