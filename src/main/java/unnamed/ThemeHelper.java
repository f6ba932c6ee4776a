/*
 * A per-activity helper whose only state is the activity. applyTheme registers the view with its
 * widget before colouring it, and the colour source is looked up anew for the activity on every
 * call.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Themes the view of a launcher widget when the widget is built, and records the widget in the
 * activity's widget cache so that later refreshes (battery level, theme reset) reach it by type.
 */
public final class ThemeHelper {
    public final MainActivity activity;

    public ThemeHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void applyTheme(View view, Object widget) {
        activity.appCache.register(view, widget);
        ThemeColors2.forContext(activity).applyTextColor(view);
    }
}
