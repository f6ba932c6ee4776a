/*
 * Tracks a window's menu panels and closes them, telling the window callback when a panel closes.
 * destroyed suppresses that notice once the window has gone.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

/** A window's menu panels, and whether the window has an action bar or is destroyed. */
public final class WindowDelegate {
    public PanelState[] panels;
    public boolean hasActionBar;
    public Window window;
    public boolean destroyed;

    public WindowDelegate(Window window) {
        this.window = window;
    }

    /** Tells the window callback that the panel closed, unless the window is destroyed. */
    public void onPanelClosed(int featureId, PanelState panel, Menu menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null && !destroyed) {
            // When no menu is passed, the panel's own menu is reported.
            callback.onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    /** Closes the panel's menu; with notify true the window callback is told first. */
    public void closePanel(PanelState panel, boolean notify) {
        if (notify) {
            // The callback is told before the menu closes, while the menu is still open.
            onPanelClosed(panel.featureId, panel, panel.menu);
        }
        // A panel without a menu has nothing to close.
        if (panel.menu != null) {
            panel.menu.close();
        }
    }
}
