/*
 * Example: a view 200 by 48 pixels gets a corner radius of 24, so its ends are full semicircles.
 * kind is stored but does not change the outline.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a pill: a rounded rectangle whose corner radius is half the view's height
 * (kind 1, the tab bar).
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final byte kind;

    public RoundOutlineProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
    }
}
