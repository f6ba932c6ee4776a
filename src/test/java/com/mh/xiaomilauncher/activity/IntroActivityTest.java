/*
 * Drives IntroActivity under Robolectric through three paths. It is reached from the settings'
 * guide button. On its permission page, the location row requests MainActivity.locationPermissions
 * with request code 4 and turns into a granted mark once they are granted. Its feature pages
 * receive an app list and styled icons made on background threads. Its next button walks every
 * page and finishes on the last. The tests read the activity's package-visible fields directly and
 * drain the main looper after every step that posts work.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The intro and permission tour, from the launcher settings' guide button. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void guideOpensTheTourWhoseLocationRowAsksAndThenShowsGranted() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.iv_guide).performClick();
        // The intent the guide click started is used to build the intro, so whatever extras the
        // settings put on it reach the tour.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started).setup().get();
        // Idling lets posted view setup run before the permission rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View location = intro.permissionsView.findViewById(R.id.row_location);
        assertEquals(View.VISIBLE, location.findViewById(R.id.perm_action).getVisibility());

        location.findViewById(R.id.perm_action).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        assertArrayEquals(MainActivity.locationPermissions, request.requestedPermissions);

        // Permissions are granted on the shadow app before the callback is called by hand, so a
        // check made inside the callback sees them held; Robolectric does not answer a permission
        // request by itself.
        shadowOf(intro.getApplication()).grantPermissions(MainActivity.locationPermissions);
        intro.onRequestPermissionsResult(4, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, location.findViewById(R.id.perm_action).getVisibility());
        assertEquals(View.VISIBLE, location.findViewById(R.id.perm_granted).getVisibility());
        // Once granted, the row shows the granted mark instead of the action and stops taking
        // clicks.
        assertFalse(location.isClickable());
    }

    @Test
    public void loadedAppsAndStyledIconsReachTheFeaturePages() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The app list and then the styled icons are made on their own threads.
        long end = System.nanoTime() + 20_000_000_000L;
        while (intro.chipIcons == null) {
            if (System.nanoTime() > end) throw new AssertionError("the styled icons never came");
            // yield gives the worker threads time to run, and idle runs whatever they posted back,
            // since the paused main looper never runs posted tasks on its own.
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five chip bitmaps are expected, and the loaded page list is asserted not to hold the
        // permission page's view.
        assertEquals(5, intro.chipBitmaps.length);
        assertFalse(intro.tempList.contains(intro.permissionsView));
    }

    @Test
    public void nextWalksEveryPageAndFinishesOnTheLast() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // One dot per page.
        assertEquals(intro.pages.size(), intro.dotsLayout.getChildCount());
        // The current page's dot looks unlike the others.
        assertNotEquals(((GradientDrawable) intro.dotsLayout.getChildAt(0).getBackground().getCurrent()).getColor().getDefaultColor(),
                ((GradientDrawable) intro.dotsLayout.getChildAt(1).getBackground().getCurrent()).getColor().getDefaultColor());
        // The pager starts at page 0, so each click must land on the next index; with four pages,
        // three clicks reach 1, 2 and 3 without finishing and the fourth click finishes.
        for (int page = 1; page < intro.pages.size(); page++) {
            intro.nextButton.performClick();
            assertEquals(page, intro.pager.getCurrentItem());
            assertFalse(intro.isFinishing());
        }
        intro.nextButton.performClick();
        assertTrue(intro.isFinishing());
    }
}
