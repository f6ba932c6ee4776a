/*
 * Drives HomeScreenSettingsActivity through its binding's toggles and rows. Each test checks the
 * effect where the rest of the launcher sees it: AppPrefs values, the static pendingChanges
 * bundle, started intents, the preview views, or gesture rows in the database. Some tests pair it
 * with a paused or open MainActivity and settle that home screen, so changes apply on resume or on
 * a broadcast. choose picks an entry from the newest AlertDialog list.
 * AppsListActivityTest.awaitUi waits for results produced in the background.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.FolderTileView;
import unnamed.GestureDao;
import unnamed.HomeItem;
import desktop.Entity.ViewItem;
import unnamed.ListUtil;

/** The home-screen settings, from the app drawer's menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenSettingsActivityTest {

    @After
    public void clearChanges() {
        HomeScreenSettingsActivity.pendingChanges.clear();
        // The gesture written here stays out of later tests: they open the database of their own run.
        FileExplorerApp.database = null;
    }

    @Test
    public void switchesReachTheHomeScreenOnReturn() {
        ActivityController<MainActivity> controller = GridPickerActivityTest.openPausedHome();
        MainActivity home = controller.get();
        // A system icon is placed so its label can be checked before and after the labels switch.
        home.placeViewItem(new ViewItem("Theme", "SystemIcon", "ic_theme", "computer.theme", 0), null);
        HomeHarness.settle(home);
        assertTrue(home.getCurrentPageView().findIconByLabel("Theme").labelShown);
        home.findViewById(R.id.btn_drawer_menu).performClick();
        // Settings is opened the way a user does it: the drawer menu, then the launcher settings
        // item.
        LauncherSettingsActivityTest.menuItem(R.string.settings_launcher).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeScreenSettingsActivity.class.getName(), started.getComponent().getClassName());

        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class, started).setup().get();
        // The apps button starts off, so one click turns it on.
        assertFalse(screen.binding.appsButtonToggle.isChecked());
        screen.binding.appsButtonToggle.performClick();
        // One click on each switch. After resume, rotation is unlocked and labels are hidden.
        screen.binding.rotateToggle.performClick();
        screen.binding.labelsToggle.performClick();

        // Nothing reaches the home screen until it resumes; settle then lets the resulting work
        // finish.
        controller.resume();
        HomeHarness.settle(home);
        assertTrue(home.homeDock.appsButtonShown);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
        assertFalse(home.getCurrentPageView().findIconByLabel("Theme").labelShown);
    }

    @Test
    public void aNewlyInstalledAppGetsAHomeIconWhileAddShortcutOnInstallIsOn() {
        MainActivity home = HomeHarness.openHome();
        InstalledApps.add("org.example.notes", "org.example.notes.Main");
        // A PACKAGE_ADDED broadcast with a package: URI, as the system sends. The new icon is then
        // found by its package name, which is the label it gets here.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:org.example.notes")));
        HomeHarness.settle(home);
        assertNotNull(home.getCurrentPageView().findIconByLabel("org.example.notes"));

        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The switch starts on; one click turns it off, so the second install gets no icon.
        assertTrue(screen.binding.shortcutToggle.isChecked());
        screen.binding.shortcutToggle.performClick();
        InstalledApps.add("org.example.games", "org.example.games.Main");
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:org.example.games")));
        HomeHarness.settle(home);
        assertNull(home.getCurrentPageView().findIconByLabel("org.example.games"));
    }

    @Test
    public void gridRowOpensThePickerAndItsResultIsAChange() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        screen.binding.gridSizeRow.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The home grid row asks the picker for grid type 0.
        assertEquals(0, request.intent.getIntExtra(GridPickerActivity.EXTRA_GRID_TYPE, -1));
        // The picker's isGridRowsChange is recorded as isHomeGridRowsChange, not as the
        // desktop-size change that the launcher settings use.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("isGridRowsChange", true));
        assertTrue(HomeScreenSettingsActivity.pendingChanges.getBoolean("isHomeGridRowsChange"));
        assertFalse(HomeScreenSettingsActivity.pendingChanges.getBoolean("isDesktopGridSizeChange"));
    }

    @Test
    public void previewShowsTheWallpaperAndFollowsTheLabelsAndSearchBarSwitches() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The preview image is loaded in the background, so the test waits until a drawable is
        // set.
        AppsListActivityTest.awaitUi(() -> screen.binding.previewImage.getDrawable() != null);
        assertEquals(View.VISIBLE, screen.binding.previewSearch.getVisibility());

        // Slot 0 is filled by hand and refresh() redraws the slots from items.
        screen.preview.items[0] = new HomeItem();
        screen.preview.items[0].label = "Camera";
        screen.preview.items[0].icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        screen.preview.refresh();
        TextView slot = (TextView) screen.binding.previewSlots.getChildAt(0);
        assertEquals("Camera", slot.getText().toString());
        // Labels off blanks the slot's text, and search bar off hides the preview's search bar.
        screen.binding.labelsToggle.performClick();
        screen.binding.searchBarToggle.performClick();
        assertEquals("", slot.getText().toString());
        assertEquals(View.GONE, screen.binding.previewSearch.getVisibility());
    }

    @Test
    public void badgeStyleChangesOnlyOnAnotherChoice() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The number style is the default.
        assertEquals(screen.getString(R.string.badge_style_number), screen.binding.badgeStyleValue.getText().toString());

        screen.binding.badgeStyleRow.performClick();
        // Choosing index 0, the current style, writes nothing and records no change, so the
        // preference stays absent.
        choose(0);
        assertNull(AppPrefs.getAppPreferences(screen).getString("appIconBadgeStyle", null));
        assertTrue(HomeScreenSettingsActivity.pendingChanges.isEmpty());

        screen.binding.badgeStyleRow.performClick();
        // Index 1 stores "dot", shows the dot label and flags isBadgesChange.
        choose(1);
        assertEquals("dot", AppPrefs.getAppPreferences(screen).getString("appIconBadgeStyle", null));
        assertEquals(screen.getString(R.string.badge_style_dot), screen.binding.badgeStyleValue.getText().toString());
        assertTrue(HomeScreenSettingsActivity.pendingChanges.getBoolean("isBadgesChange"));
    }

    @Test
    public void badgesOnWithoutNotificationAccessOpenTheListenerSettings() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The first click turns badges off, which needs no access, so nothing is started.
        screen.binding.badgesToggle.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.binding.badgesToggle.performClick();
        // Turning badges on without notification access opens the listener settings. The extra
        // names this app's NotificationService component.
        Intent access = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.getAction());
        assertEquals(screen.getPackageName() + "/" + NotificationService.class.getName(),
                access.getStringExtra(":settings:fragment_args_key"));
    }

    @Test
    public void swipeDownSwitchMovesTheGestureToTheControlCenterAndBack() {
        HomeScreenSettingsActivity screen = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The switch reflects the stored gesture only once this flag is set, so its state is read
        // after the wait.
        AppsListActivityTest.awaitUi(() -> screen.controlCenterEnabled);
        GestureDao gestures = FileExplorerApp.getDatabase().getGestureDao();
        boolean on = screen.binding.swipeDownSwitch.isChecked();

        screen.binding.swipeDownSwitch.performClick();
        // Each click flips whether the "Swipe down" gesture maps to the control center. The
        // database write happens in the background, so the test polls for it.
        AppsListActivityTest.awaitUi(() -> ListUtil.isControlCenterAction(gestures.findByGesture("Swipe down")) != on);
        screen.binding.swipeDownSwitch.performClick();
        AppsListActivityTest.awaitUi(() -> ListUtil.isControlCenterAction(gestures.findByGesture("Swipe down")) == on);
    }

    /**
     * Idles before reading the dialog so it is showing, and after the click so its handlers run.
     * The item view comes from the adapter; its position and id both equal the index.
     */
    static void choose(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
