/*
 * EdgeEffect that stores the display density and resets pullDistance to zero on every absorb, pull
 * and release before calling the platform behaviour.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class OverscrollEdgeEffect extends EdgeEffect {
    public final float density;
    public float pullDistance;

    public OverscrollEdgeEffect(Context context) {
        super(context);
        // The factor of 1.0 leaves the display density as it is.
        this.density = context.getResources().getDisplayMetrics().density * 1.0f;
    }

    @Override
    public final void onAbsorb(int i) {
        this.pullDistance = 0.0f;
        super.onAbsorb(i);
    }

    @Override
    public final void onPull(float f) {
        this.pullDistance = 0.0f;
        super.onPull(f);
    }

    @Override
    public final void onPull(float f, float f2) {
        this.pullDistance = 0.0f;
        super.onPull(f, f2);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }
}
