/*
 * Follows a depth setting change from LauncherSettingsActivity to the home. The depth_wallpaper
 * preferences are seeded with an applied wallpaper, the home is set up and paused,
 * DepthSettingsActivity is started from the settings row and font, tint and animation are chosen,
 * and resuming the home is expected to reload the wallpaper with those choices.
 */
package com.mh.xiaomilauncher.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.AppsListActivityTest;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The depth wallpaper settings, from the launcher settings, shown on the home's depth wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class DepthSettingsActivityTest {

    @Test
    public void choicesReachTheHomesDepthWallpaper() {
        // A depth wallpaper as DepthWallpaperLoader leaves it applied.
        RuntimeEnvironment.getApplication().getSharedPreferences("depth_wallpaper", Context.MODE_PRIVATE).edit()
                .putString("json", "{\"id\":\"sky.1\",\"clock\":{\"font_id\":\"serif\"},\"layers\":[]}")
                .putBoolean("on", true).commit();
        // The home is paused so the later resume is when it picks up the changed settings.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_depth_settings).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DepthSettingsActivity.class.getName(), started.getComponent().getClassName());

        DepthSettingsActivity depth = Robolectric.buildActivity(DepthSettingsActivity.class, started).setup().get();
        ((LinearLayout) depth.findViewById(R.id.ll_depth_fonts)).getChildAt(2).performClick();
        ((LinearLayout) depth.findViewById(R.id.ll_depth_tint)).getChildAt(3).performClick();
        // The animation row toggles, and its text shows the off state.
        depth.animateRow.performClick();
        assertEquals(depth.getString(R.string.depth_settings_animate_off), depth.animateRow.getText().toString());

        home.resume();
        DepthWallpaperView view = home.get().depthWallpaperView;
        // The wallpaper loads after resume, so the checks wait until it is set.
        AppsListActivityTest.awaitUi(() -> view.wallpaper != null);
        assertEquals(DepthSettings.FONT_KEYS[2], view.wallpaper.clock.font_id);
        // Tint levels are scaled by 2.55 into an alpha, so a level of 100 gives 255.
        assertEquals(Math.round(DepthSettingsActivity.TINT_LEVELS[3] * 2.55f), view.tintAlpha);
        assertFalse(view.animate);
    }
}
