/*
 * Tracks a pinch gesture on the owning receiver. A pinch begins with a factor of 1, each step
 * multiplies in the detector's incremental factor, and at the end the product decides whether
 * "Pinch out" or "Pinch in" is reported.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TouchGestureReceiver owner;

    public ScaleGestureHandler(TouchGestureReceiver touchGestureReceiver) {
        this.owner = touchGestureReceiver;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        this.owner.scaleFactor *= scaleGestureDetector.getScaleFactor();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        TouchGestureReceiver touchGestureReceiver = this.owner;
        touchGestureReceiver.scaling = true;
        touchGestureReceiver.scaleFactor = 1.0f;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        TouchGestureReceiver touchGestureReceiver = this.owner;
        // A total of exactly 1.0 counts as a pinch in. For example, steps of 1.1 and 0.95 give
        // 1.045, which is reported as a pinch out.
        touchGestureReceiver.handleGesture(touchGestureReceiver.scaleFactor > 1.0f ? "Pinch out" : "Pinch in", false);
    }
}
