/*
 * Wraps a PopupWindow and its anchor; tryShow is the entry point, and show places the window as a
 * drop-down under the anchor.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/** The overflow menu popup, shown as a drop-down under its anchor view. */
public final class OverflowPopup {
    public final PopupWindow window;
    public View anchor;

    public OverflowPopup(PopupWindow window, View anchor) {
        this.window = window;
        this.anchor = anchor;
    }

    /** Shows the popup at the anchor; false when there is no anchor to show it at. */
    public boolean tryShow() {
        // A popup that is already showing counts as shown and is not shown again.
        if (this.window.isShowing()) {
            return true;
        }
        if (this.anchor == null) {
            return false;
        }
        // Zero offsets are passed here but go unused, because useOffsets is false.
        show(0, 0, false, false);
        return true;
    }

    /** Offsets apply only when useOffsets is set; the popup has no title row to show. */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            this.window.showAsDropDown(this.anchor, x, y);
        } else {
            this.window.showAsDropDown(this.anchor);
        }
    }
}
