/*
 * On each page selection, marks the matching navigation view as selected, moves the tab bar with
 * animation, and sets the title and action button for that page. The pager's page order must match
 * both navViews and titles.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;
import com.roshan.apps.neon.R;

/**
 * Keeps the store screen's tab bar, title and action button on the page shown.
 */
public final class PageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    public final ThemesNewActivity activity;
    public final LiquidGlassTabBar tabBar;

    public PageChangeListener2(ThemesNewActivity activity, LiquidGlassTabBar tabBar) {
        this.activity = activity;
        this.tabBar = tabBar;
    }

    @Override
    public final void onPageSelected(int position) {
        // Clears the selection on every other view, so exactly one view is selected while position
        // lies within navViews.
        for (int i = 0; i < activity.navViews.length; i++) {
            activity.navViews[i].setSelected(i == position);
        }
        tabBar.setSelectedIndex(position, true);
        // There are six titles, so a position past 5 throws ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.themes, R.string.wallpapers, R.string.ringtones, R.string.fonts, R.string.stickers, R.string.profile};
        ((TextView) activity.binding.titleText).setText(titles[position]);
        // Themes, fonts and profile show the action button, as in onCreate.
        MaterialButton button = (MaterialButton) activity.binding.actionButton;
        if (position == 0 || position == 3 || position == 5) {
            button.setVisibility(View.VISIBLE);
            // The profile page offers more apps, while the themes and fonts pages offer set
            // default.
            button.setText(position == 5 ? R.string.more_apps : R.string.set_default);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
