package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.GestureDao;
import unnamed.ListUtil;

/** Job 22: the home-screen settings, from the app drawer's menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenSettingsActivityTest {

    @After
    public void clearChanges() {
        HomeScreenSettingsActivity.pendingChanges.clear();
        // The gesture written here stays out of later tests: they open the database of their own run.
        FileExplorerApp.database = null;
    }

    @Test
    public void appsButtonSwitchIsSavedAndReachesTheSettingsResult() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_drawer_menu).performClick();
        LauncherSettingsActivityTest.menuItem(R.string.settings_launcher).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeScreenSettingsActivity.class.getName(), started.getComponent().getClassName());

        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class, started).setup().get();
        assertTrue(screen.binding.appsButtonToggle.isChecked());
        screen.binding.appsButtonToggle.performClick();
        assertFalse(AppPrefs.getAppPreferences(screen).getBoolean("showAppsButton", true));

        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isAppsButtonChange", false));
    }

    @Test
    public void badgeStyleChangesOnlyOnAnotherChoice() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        assertEquals(screen.getString(R.string.badge_style_number), screen.binding.badgeStyleValue.getText().toString());

        screen.binding.badgeStyleRow.performClick();
        choose(0);
        assertNull(AppPrefs.getAppPreferences(screen).getString("appIconBadgeStyle", null));
        assertTrue(HomeScreenSettingsActivity.pendingChanges.isEmpty());

        screen.binding.badgeStyleRow.performClick();
        choose(1);
        assertEquals("dot", AppPrefs.getAppPreferences(screen).getString("appIconBadgeStyle", null));
        assertEquals(screen.getString(R.string.badge_style_dot), screen.binding.badgeStyleValue.getText().toString());
        assertTrue(HomeScreenSettingsActivity.pendingChanges.getBoolean("isBadgesChange"));
    }

    @Test
    public void badgesOnWithoutNotificationAccessOpenTheListenerSettings() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        screen.binding.badgesToggle.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.binding.badgesToggle.performClick();
        Intent access = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.getAction());
        assertEquals(screen.getPackageName() + "/" + NotificationService.class.getName(),
                access.getStringExtra(":settings:fragment_args_key"));
    }

    @Test
    public void swipeDownSwitchMovesTheGestureToTheControlCenterAndBack() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        AppsListActivityTest.awaitUi(() -> screen.controlCenterEnabled);
        GestureDao gestures = FileExplorerApp.getDatabase().getGestureDao();
        boolean on = screen.binding.swipeDownSwitch.isChecked();

        screen.binding.swipeDownSwitch.performClick();
        AppsListActivityTest.awaitUi(() -> ListUtil.isControlCenterAction(gestures.findByGesture("Swipe down")) != on);
        screen.binding.swipeDownSwitch.performClick();
        AppsListActivityTest.awaitUi(() -> ListUtil.isControlCenterAction(gestures.findByGesture("Swipe down")) == on);
    }

    static void choose(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
