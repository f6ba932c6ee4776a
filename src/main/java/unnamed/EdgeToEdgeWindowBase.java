/*
 * Sets and reads light status bar and navigation bar appearance by toggling bits in the decor
 * view's system UI visibility.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Bar appearance before API 30, through the decor view's system UI visibility flags.
 */
public class EdgeToEdgeWindowBase extends BarController {
    public final Window window;

    public EdgeToEdgeWindowBase(Window window) {
        this.window = window;
    }

    /**
     * A read-modify-write on the flags, so every other system UI flag keeps its current value.
     * Enabling sets the bit and disabling clears only that bit.
     */
    public final void setFlag(int flag, boolean enabled) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(enabled ? flags | flag : flags & ~flag);
    }

    @Override
    public void setLightStatusBar(boolean lightStatusBar) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightStatusBar);
    }

    @Override
    public void setLightNavigationBar(boolean lightNavigationBar) {
        // Light navigation bar icons exist from API 26.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightNavigationBar);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        // Reads the flag as the decor view holds it now, so a change made by other code is
        // reflected too.
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
