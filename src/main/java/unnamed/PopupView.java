/*
 * Wraps a PopupWindow and its anchor view. refreshPosition asks the current PopupPlacement for an
 * offset based on the anchor's window coordinates and moves the window there; until a provider is
 * set, it does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/** A popup window shown against an anchor view, moved where its position provider says. */
public class PopupView {
    public final PopupWindow window;
    public final View anchor;
    public PopupPlacement positionProvider;

    public PopupView(PopupWindow window, View anchor) {
        this.window = window;
        this.anchor = anchor;
    }

    public void setPositionProvider(PopupPlacement positionProvider) {
        this.positionProvider = positionProvider;
    }

    /** Moves the window to where the provider places it for the anchor's current bounds. */
    public void refreshPosition() {
        PopupPlacement provider = positionProvider;
        if (provider == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        long position = provider.positionFor(location[0], location[1], anchor.getWidth(), anchor.getHeight());
        // The shift takes x from the high half and the int cast takes y; -1 keeps the current
        // width and height. For example, 0x0000000A00000014 moves the window to (10, 20).
        window.update((int) (position >> 32), (int) position, -1, -1);
    }
}
