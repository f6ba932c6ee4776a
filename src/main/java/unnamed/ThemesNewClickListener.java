/*
 * Handles clicks on the themes screen. Mode 0 only closes the screen with a circular reveal, and
 * any other mode acts on the pager's current page. Page 0 clears the stored clock settings and
 * returns an OK result asking for the default theme; page 3 clears the applied font and returns a
 * result asking for the default font; page 5 opens ThemesActivity for a result; other pages do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.roshan.apps.neon.R;

public final class ThemesNewClickListener implements View.OnClickListener {
    public final byte mode;
    public final ThemesNewActivity activity;

    public ThemesNewClickListener(ThemesNewActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        ThemesNewActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultTab = ThemesNewActivity.DEFAULT_TAB;
                // The reveal is anchored at the activity's stored initialX and initialY.
                FileUtils.circularRevealView(activity.activity, (LinearLayout) activity.binding.root, activity.initialX, activity.initialY);
                return;
            }
            default: {
                int defaultTab = ThemesNewActivity.DEFAULT_TAB;
                int currentItem = activity.pager.getCurrentItem();
                if (currentItem == 0) {
                    // Removes the clock background, hand and date keys in a single edit, written
                    // with apply().
                    SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
                    editor.remove("local_clock_bg");
                    editor.remove("local_clock_hour");
                    editor.remove("local_clock_minute");
                    editor.remove("local_clock_second");
                    editor.remove("show_date");
                    editor.apply();
                    Analytics.logEvent(activity.activity, "Theme", null);
                    Intent intent7 = new Intent();
                    intent7.putExtra("isApplyDefaultTheme", true);
                    // -1 is RESULT_OK. The extra tells the caller to apply the default theme.
                    activity.setResult(-1, intent7);
                    FileUtils.circularRevealView(activity.activity, (LinearLayout) activity.binding.root, activity.initialX, activity.initialY);
                } else {
                    if (currentItem == 3) {
                        try {
                            // Both font keys are removed before the applied font item is saved as
                            // null.
                            activity.getSharedPreferences("theme_prefs", 0).edit().remove("applied_font_path").remove("applied_font_id").apply();
                            FileUtils.saveAppliedItem(activity.activity, "Fonts", null);
                            Analytics.logEvent(activity.activity, "Fonts", null);
                            ToastUtil.makeText(activity.activity, R.string.default_font_applied, 0).show();
                            Intent intent8 = new Intent();
                            intent8.putExtra("isApplyDefaultFont", true);
                            activity.setResult(-1, intent8);
                            FileUtils.circularRevealView(activity.activity, (LinearLayout) activity.binding.root, activity.initialX, activity.initialY);
                        } catch (Exception e2) {
                            // If a step fails, the error is logged and the screen stays open. Any
                            // steps before the failure have already taken effect.
                            Logger2.error("ThemesNewActivity", e2);
                        }
                        return;
                    }
                    if (currentItem == 5) {
                        // The themes screen is launched without launch options, and its result
                        // comes back through the activity's registered launcher.
                        activity.resultLauncher.launch(new Intent(activity, ThemesActivity.class), null);
                    }
                }
                return;
            }
        }
    }
}
