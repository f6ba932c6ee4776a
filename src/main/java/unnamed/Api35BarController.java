/*
 * Sets and reads the light-bar flags through the window's WindowInsetsController. Each set changes
 * only its own appearance bit and leaves the others as they are.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Bar appearance from API 35, where only the window's insets controller sets it.
 */
public final class Api35BarController extends WindowInsetsCompat2 {

    public Api35BarController(Window window) {
        super(window);
    }

    public final void setAppearance(int appearance, boolean enabled) {
        // The second argument is the mask, so only this one flag changes: the flag when enabled,
        // cleared when not.
        insetsController.setSystemBarsAppearance(enabled ? appearance : 0, appearance);
    }

    @Override
    public final void setLightStatusBar(boolean lightStatusBar) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, lightStatusBar);
    }

    @Override
    public final void setLightNavigationBar(boolean lightNavigationBar) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, lightNavigationBar);
    }

    @Override
    public final boolean isLightStatusBar() {
        // True when the light-status-bar bit is set among the current appearance flags.
        return (insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }
}
