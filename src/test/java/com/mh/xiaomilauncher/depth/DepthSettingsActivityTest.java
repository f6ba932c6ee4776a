package com.mh.xiaomilauncher.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the depth wallpaper settings, from the launcher settings. */
@RunWith(RobolectricTestRunner.class)
public class DepthSettingsActivityTest {

    @Test
    public void choicesAreSavedForTheDepthWallpaper() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_depth_settings).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DepthSettingsActivity.class.getName(), started.getComponent().getClassName());

        DepthSettingsActivity depth = Robolectric.buildActivity(DepthSettingsActivity.class, started).setup().get();
        // No depth wallpaper applied yet: the preview gives way to the empty note.
        assertEquals(View.GONE, depth.preview.getVisibility());
        assertEquals(View.VISIBLE, depth.findViewById(R.id.tv_depth_settings_empty).getVisibility());

        ((LinearLayout) depth.findViewById(R.id.ll_depth_fonts)).getChildAt(2).performClick();
        ((LinearLayout) depth.findViewById(R.id.ll_depth_tint)).getChildAt(3).performClick();
        depth.animateRow.performClick();

        SharedPreferences prefs = DepthSettingsActivity.Settings.prefs(depth);
        assertEquals(DepthSettings.FONT_KEYS[2], prefs.getString("clock_font", null));
        assertEquals(DepthSettingsActivity.TINT_LEVELS[3], prefs.getInt("tint", -1));
        assertFalse(prefs.getBoolean("animate", true));
        assertEquals(depth.getString(R.string.depth_settings_animate_off), depth.animateRow.getText().toString());

        DepthSettingsActivity reopened = Robolectric.buildActivity(DepthSettingsActivity.class).setup().get();
        assertEquals(DepthSettings.FONT_KEYS[2], reopened.settings.selection);
        assertEquals(DepthSettingsActivity.TINT_LEVELS[3], reopened.settings.tint);
    }
}
