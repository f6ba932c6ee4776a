/*
 * An outline provider that rounds a view's corners at a fixed radius, sized from the view's
 * current bounds.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Gives a view a rounded-rectangle outline of a fixed corner radius (for clipping pictures). */
public final class RadiusOutline extends ViewOutlineProvider {
    public final float radius;

    public RadiusOutline(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Width and height are read on each call, so the outline matches the view's size whenever
        // it is rebuilt.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
