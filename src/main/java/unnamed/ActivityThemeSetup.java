/*
 * Makes an activity's window draw behind the system bars. The one-argument apply clears both bar
 * colors; the three-argument one picks each bar's scrim and icon contrast from its ThemeSpec's
 * dark-mode test, run against the activity's current resources, so it reflects the configuration
 * at the time of the call.
 */
package unnamed;

import android.graphics.Color;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;

/**
 * Lays a screen out edge to edge: content under transparent status and navigation bars.
 */
public final class ActivityThemeSetup {

    public static void apply(ComponentActivity activity) {
        Window window = activity.getWindow();
        // With false the content extends under the bars, and its views must handle the insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
    /**
     * Edge to edge with a style per bar: each bar gets its style's scrim for the mode its
     * detectDarkMode gives, and light icons on a dark bar.
     */
    public static void apply(ComponentActivity activity, ThemeSpec statusBar, ThemeSpec navigationBar) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        android.content.res.Resources resources = activity.getResources();
        boolean statusDark = statusBar.detectDarkMode.isDark(resources);
        boolean navigationDark = navigationBar.detectDarkMode.isDark(resources);
        window.setStatusBarColor(statusDark ? statusBar.darkScrim : statusBar.lightScrim);
        window.setNavigationBarColor(navigationDark ? navigationBar.darkScrim : navigationBar.lightScrim);
        androidx.core.view.WindowInsetsControllerCompat controller =
                new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());
        // A light appearance means dark icons, so a bar that is not dark gets dark icons for
        // contrast.
        controller.setAppearanceLightStatusBars(!statusDark);
        controller.setAppearanceLightNavigationBars(!navigationDark);
    }
}
