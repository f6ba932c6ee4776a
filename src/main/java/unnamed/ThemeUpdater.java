/*
 * Copies ConfigMonitor.currentTheme into the static AppearanceState.dark flag; any theme but
 * Theme.DARK makes it false.
 */
package unnamed;

import android.content.Context;

public final class ThemeUpdater {

    /**
     * Makes the shared appearance follow the theme just resolved for the context.
     */
    public static void update(Context context) {
        AppearanceState.dark = ConfigMonitor.currentTheme == Theme.DARK;
    }
}
