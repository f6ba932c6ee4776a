/*
 * Gives any view an outline of its full size with a fixed corner radius in pixels. The radius does
 * not follow the view's height, and kind is stored but never read in getOutline.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded rectangle outline of the given corner radius in pixels (kind 6: the widget preview).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final byte kind;

    public RoundedOutlineProvider(float radius, byte kind) {
        this.radius = radius;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
