/*
 * Colours the settings screens for the current appearance and fades the toolbar title in as the
 * large title scrolls away. applyTheme picks the dark or light pair from LauncherUtils.isDarkMode,
 * paints the root background and hands the text colour to tintTexts, which walks the whole view
 * tree. setupCollapsingTitle ties the toolbar title's and the divider's alpha to the scroll
 * position, and it also runs once after layout so the first frame is right.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Looks of the settings screens: their colours for the current appearance, and the large title
 * that hands over to the toolbar title while scrolling.
 */
public final class SettingsStyler {
    /**
     * Opaque ARGB values; applyTheme uses the first pair in dark mode and the second pair in light
     * mode.
     */
    public static final int DARK_BACKGROUND = 0xFF101014;
    public static final int DARK_TEXT = Color.WHITE;
    public static final int LIGHT_BACKGROUND = 0xFFF3F3F7;
    public static final int LIGHT_TEXT = 0xFF1C1B1F;

    /** Colours the screen and every text in it for the dark or light appearance. */
    public static void applyTheme(Activity activity, ViewGroup root) {
        boolean dark = LauncherUtils.isDarkMode(activity);
        root.setBackgroundColor(dark ? DARK_BACKGROUND : LIGHT_BACKGROUND);
        tintTexts(root, dark ? DARK_TEXT : LIGHT_TEXT);
    }

    public static void tintTexts(ViewGroup group, int color) {
        // Recurses depth-first. TextView is tested before ViewGroup, and Button and EditText are
        // TextViews, so they are tinted too.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                tintTexts((ViewGroup) child, color);
            }
        }
    }

    /**
     * While the large title is scrolled out of sight, the toolbar shows the title and its divider;
     * otherwise both are hidden.
     */
    public static void setupCollapsingTitle(ScrollView scrollView, TextView largeTitle, TextView toolbarTitle, View divider) {
        Runnable update = () -> {
            int bottom = largeTitle.getBottom();
            // Fraction of the large title scrolled past. With bottom 200 and scrollY 50 the alpha
            // is 0.25, and from scrollY 200 on it stays 1. A bottom of 0 or less, as before
            // layout, counts as fully scrolled, so there is no division by zero.
            float shown = bottom <= 0 ? 1.0f : Math.max(0.0f, Math.min(1.0f, (float) scrollView.getScrollY() / bottom));
            toolbarTitle.setAlpha(shown);
            divider.setAlpha(shown);
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(update::run);
        // Posting runs the update once after the next layout, when getBottom is real, so the
        // toolbar is correct before any scroll happens.
        scrollView.post(update);
    }
}
