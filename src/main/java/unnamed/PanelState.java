/*
 * A mutable pair with no constructor of its own, so featureId starts at 0 and menu at null until
 * they are set.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu panel of a window (WindowDelegate.panels): its feature id and its menu. */
public final class PanelState {
    public int featureId;
    public MenuBuilder menu;
}
