/*
 * Turns light status bar and light navigation bar requests into one bit update each through
 * applySystemBarsFlag, and reads the status bar state back the same way. Each method picks its
 * path by whether window is non-null. The constructor reads the insets controller from the window,
 * and both fields stay fixed afterwards.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Bar appearance controller that uses the decor view's system UI flags when a {@link Window}
 * is given, and the {@link WindowInsetsController} otherwise.
 */
public class WindowInsetsCompat2 extends BarController {

    public final WindowInsetsController insetsController;
    public final Window window;

    public WindowInsetsCompat2(Window window) {
        insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public void setLightStatusBar(boolean lightStatusBar) {
        applySystemBarsFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, lightStatusBar);
    }

    @Override
    public void setLightNavigationBar(boolean lightNavigationBar) {
        applySystemBarsFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, lightNavigationBar);
    }

    /**
     * With a window, enabling ORs the flag into the decor view's system UI visibility and
     * disabling masks it out, keeping all other bits. Without one, the controller's appearance
     * sets the bit, or clears it using appearance as the mask.
     */
    public final void applySystemBarsFlag(final int flag, final int appearance, final boolean enabled) {
        if (window != null) {
            if (enabled) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | flag);
            } else {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~flag);
            }
        } else {
            if (enabled) {
                insetsController.setSystemBarsAppearance(appearance, appearance);
            } else {
                insetsController.setSystemBarsAppearance(0, appearance);
            }
        }
    }

    @Override
    public boolean isLightStatusBar() {
        // Reads the light-status flag from the decor view when a window is set. Otherwise it
        // reports whether the controller's appearance has the light-status-bars bit.
        if (window != null) {
            return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        } else {
            insetsController.setSystemBarsAppearance(0, 0);
            return (insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }
    }
}
