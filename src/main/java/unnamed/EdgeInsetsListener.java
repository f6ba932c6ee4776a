/*
 * Pads a view by the system window insets whenever they are applied. How the padding is applied
 * depends on kind and on the top and bottom flags.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets listener that pads the view by the system bars so its content stays clear of
 * them: kind 1 (the splash root) on every side, kind 2 at the top and/or the bottom only.
 */
public final class EdgeInsetsListener implements View.OnApplyWindowInsetsListener {
    public final byte kind;
    public final boolean top;
    public final boolean bottom;

    /**
     * Any kind passed here gets top and bottom both true. Kind 1 pads all four sides; any other
     * kind takes the top-and-bottom branch.
     */
    public EdgeInsetsListener(byte kind) {
        this.kind = kind;
        this.top = true;
        this.bottom = true;
    }

    public EdgeInsetsListener(boolean top, boolean bottom) {
        this.kind = 2;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The system window insets are those of the status and navigation bars on every API level.
        int left = insets.getSystemWindowInsetLeft();
        int barTop = insets.getSystemWindowInsetTop();
        int right = insets.getSystemWindowInsetRight();
        int barBottom = insets.getSystemWindowInsetBottom();
        // Kind 1 replaces all four paddings with the insets, discarding any padding set in the
        // layout.
        if (kind == 1) {
            view.setPadding(left, barTop, right, barBottom);
        } else {
            // Left and right padding are kept, and an edge that is not selected keeps its current
            // value. Example: with top only and a 24 px bar, top padding becomes 24 and bottom is
            // unchanged.
            view.setPadding(view.getPaddingLeft(), top ? barTop : view.getPaddingTop(), view.getPaddingRight(),
                    bottom ? barBottom : view.getPaddingBottom());
        }
        // The insets are returned unconsumed, so they continue to be dispatched after this
        // listener.
        return insets;
    }
}
