/*
 * Drives the control center through the real home activity under Robolectric. It is opened by a
 * swipe down or its open button, and its tiles are then tapped or dragged while the test reads
 * back the device state the shadows record: ringer mode, system settings, torch and bluetooth.
 * Layouts reach it through the "quick_panel" preferences under "layout_v1", written before the
 * activity is built. Work a tile hands to a background executor is awaited by blocking on an empty
 * task submitted after it, and then the main looper is idled so the results posted back to the
 * views are applied before asserting.
 */
package com.mh.xiaomilauncher.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FileUtils;
import unnamed.PanelEntry;
import unnamed.PanelLayout;
import unnamed.WallpaperHelper;

/** The control center opens, shows its saved tiles, and a control added from its sheet is stored. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {

    /**
     * Wi-Fi sits on the grid at column 0, row 0, and the flashlight is kept aside, so the add
     * sheet offers the flashlight and the first free cell is column 1 of row 0.
     */
    private static final String SAVED = "{\"shown\":[{\"id\":\"wifi\",\"c\":0,\"r\":0}],\"aside\":[\"flashlight\"]}";

    /**
     * Builds straight to the home screen without a swipe; idling the main looper lets the work
     * queued during setup run first.
     */
    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The home screen, then a swipe down on its page, as the user opens the control center. */
    private static MainActivity openPanel() {
        MainActivity activity = HomeHarness.openHome();
        HomeHarness.swipe(activity.pager, 50, 450);
        return activity;
    }

    /** A finger drags the slider from its start to the given fraction of its width. */
    private static void slide(SeekBar slider, float fraction) {
        // All three events share one down time, so the slider reads them as a single gesture. The
        // finger goes down at x 0, passes half the target and lifts at fraction times the width,
        // at mid-height.
        long down = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, fraction / 2}, {MotionEvent.ACTION_UP, fraction}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(down, down + 10, (int) step[0], step[1] * slider.getWidth(), y, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tiles are found by tag, and the tag is the control's id.
     */
    private static PanelTileView tile(MainActivity activity, String id) {
        return (PanelTileView) activity.panelGrid.findViewWithTag(id);
    }

    @Test
    public void aSwipeDownShowsTheTilesWithTheNotificationsALongPressEditsAndAFlingUpClosesBoth() {
        MainActivity activity = openPanel();
        assertTrue(activity.controlCenter.isOpen());
        assertEquals(View.VISIBLE, activity.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());

        // A long press on the panel enters edit mode (where controls are added).
        long down = SystemClock.uptimeMillis();
        // The press is held for a second of looper time before the same event is reused as the
        // lift.
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 400, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(press);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press.setAction(MotionEvent.ACTION_UP);
        activity.getWindow().getDecorView().dispatchTouchEvent(press);
        assertTrue(activity.dragEnabled);

        // A drag up from y 450 to y 50 closes the control center, and with it the notifications'
        // bottom panel.
        HomeHarness.swipe(activity.getWindow().getDecorView(), 450, 50);

        assertFalse(activity.controlCenter.isOpen());
        assertEquals(View.GONE, activity.controlCenterView.getVisibility());
        assertEquals(View.GONE, activity.bottomPanel.getVisibility());
    }

    @Test
    public void theBrightnessSliderShowsTheScreenBrightnessAndSetsItOnceWritingIsAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        // Brightness starts at 40, and writing system settings is refused through the app-op, so
        // the first drag cannot write.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 40);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = openPanel();
        SeekBar slider = ((PanelSliderTile) activity.panelGrid.findViewWithTag("brightness")).getSeekBar();
        assertEquals(40, slider.getProgress());

        // With writing refused, the drag sends the user to the screen that grants it, and the
        // stored brightness stays 40.
        slide(slider, 0.8f);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(40, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        // Once writing is allowed, the same drag to 80% writes the slider's progress, which must
        // be past 150, so the setting follows the finger instead of staying at 40.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        slide(slider, 0.8f);
        assertEquals(slider.getProgress(), Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertTrue(slider.getProgress() > 150);
    }

    @Test
    public void eachTileShowsItsLabelAndIconAndWifiAndSettingsOpenTheirScreens() {
        MainActivity activity = openPanel();

        // Every known control is looked up; only views that are PanelTileView have their label and
        // icon read, and views of other types are passed over.
        for (String id : WallpaperHelper.CONTROLS) {
            View view = activity.panelGrid.findViewWithTag(id);
            if (view instanceof PanelTileView) {
                assertFalse(id, ((PanelTileView) view).label.getText().toString().isEmpty());
                assertTrue(id, ((PanelTileView) view).icon.getDrawable() != null);
            }
        }
        assertEquals(activity.getString(R.string.wifi), tile(activity, "wifi").label.getText().toString());
        tile(activity, "wifi").performClick();
        // The started intents are read from the activity's record: Wi-Fi opens the system's Wi-Fi
        // panel, and settings opens the main settings screen.
        assertEquals("android.settings.panel.action.WIFI", shadowOf(activity).getNextStartedActivity().getAction());
        tile(activity, "settings").performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void soundBluetoothAndRotateTilesChangeTheDeviceAndShowIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bluetooth connect permission is granted so the tile can switch the adapter, and the
        // ringer starts normal so one tap on sound has a known outcome.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        MainActivity activity = openPanel();
        assertEquals(activity.getString(R.string.sound), tile(activity, "sound").label.getText().toString());

        tile(activity, "sound").performClick();
        tile(activity, "bluetooth").performClick();
        tile(activity, "rotate").performClick();
        // This empty task is queued on FileUtils.executor after the three clicks; get() returns
        // once the executor reaches it.
        FileUtils.executor.submit(() -> { }).get();

        // One tap from normal ringing lands on silent and relabels the tile mute, while rotate
        // writes accelerometer_rotation as 1 and checks its tile.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(activity.getString(R.string.mute), tile(activity, "sound").label.getText().toString());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0));
        assertTrue(tile(activity, "rotate").checked);
    }

    @Test
    public void withoutLeaveToWriteSystemSettingsRotateAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = openPanel();

        // With writing refused, the tap only asks for the permission screen, and rotation and the
        // tile are left as they were.
        tile(activity, "rotate").performClick();

        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0));
        assertFalse(tile(activity, "rotate").checked);
    }

    @Test
    public void theOpenButtonExpandsThePanel() {
        MainActivity activity = home();

        // The open button alone, with no swipe, shows the root layout and expands the bottom
        // sheet.
        activity.findViewById(R.id.btn_open_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
    }

    @Test
    public void theOpenAddAndResetButtonsEachShowAWordOnAShape() {
        MainActivity activity = openPanel();
        // Each of the three buttons must show non-empty text over a background drawable.
        for (int id : new int[]{R.id.btn_open_panel, R.id.btn_add_control, R.id.btn_reset_panel}) {
            TextView button = activity.findViewById(id);
            assertFalse(button.getText().toString().isEmpty());
            assertTrue(button.getBackground() != null);
        }
    }

    @Test
    public void aControlAddedFromTheSheetTakesTheFirstFreeCellAndIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The layout is saved before the activity is built, so the grid starts with only the wifi
        // tile.
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v1", SAVED).commit();
        MainActivity activity = home();
        assertEquals(1, activity.panelGrid.items.size());
        activity.setEditMode(true);

        activity.findViewById(R.id.btn_add_control).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.panel_add_rows);
        // The first row is the flashlight, the only control kept aside in SAVED.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PanelEntry added = (PanelEntry) activity.panelGrid.items.get(1);
        assertEquals("flashlight", added.id);
        // Wi-Fi holds column 0 of row 0, so the first free cell is column 1 of the same row.
        assertEquals(1, added.column);
        assertEquals(0, added.row);
        JSONObject saved = new JSONObject(app.getSharedPreferences("quick_panel", 0).getString("layout_v1", null));
        assertEquals("flashlight", saved.getJSONArray("shown").getJSONObject(1).getString("id"));
        // The stored layout gains the flashlight as its second shown entry, and its aside list
        // empties.
        assertEquals(0, saved.getJSONArray("aside").length());
    }

    @Test
    public void anUnreadableSavedLayoutGivesEveryControlFourToARow() {
        Application app = RuntimeEnvironment.getApplication();
        // Here "shown" is a number rather than a list, so the saved layout can't be read.
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v1", "{\"shown\":7}").commit();

        PanelLayout layout = new WallpaperHelper(app).loadLayout();

        assertEquals(WallpaperHelper.CONTROLS.length, layout.tiles.size());
        PanelEntry fifth = layout.tiles.get(4);
        // The fallback puts every control on the grid four to a row, so index 4 lands in column 4
        // % 4 = 0 of row 4 / 4 = 1, and none is left aside.
        assertEquals(0, fifth.column);
        assertEquals(1, fifth.row);
        assertTrue(layout.availableControls.isEmpty());
    }

    @Test
    public void resetDropsTheSavedLayoutAndShowsTheDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v1", SAVED).commit();
        MainActivity activity = home();

        // Reset removes the stored key rather than writing the defaults, and the grid refills with
        // every control.
        activity.findViewById(R.id.btn_reset_panel).performClick();

        assertEquals(null, app.getSharedPreferences("quick_panel", 0).getString("layout_v1", null));
        assertEquals(WallpaperHelper.CONTROLS.length, activity.panelGrid.items.size());
        assertTrue(activity.folderItems.isEmpty());
    }

    @Test
    public void eachControlHasATileInTheGridAndATapOnTheFlashlightTurnsTheTorchOn() throws Exception {
        MainActivity activity = home();
        CameraManager camera = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The activity's camera manager is swapped for the shadowed one that has camera "0", and
        // currentThemeName is set to the same string "0"; the torch of that camera is what gets
        // checked.
        activity.cameraManager = camera;
        activity.currentThemeName = "0";
        assertEquals(WallpaperHelper.CONTROLS.length, activity.panelGrid.getChildCount());
        PanelTileView tile = (PanelTileView) activity.panelGrid.findViewWithTag("flashlight");

        tile.performClick();
        // The torch change runs on the activity's background executor; waiting on an empty task
        // there and then idling the main looper applies the result to the tile.
        MainActivity.backgroundExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(camera).getTorchMode("0"));
        assertTrue(tile.checked);
    }

    @Test
    public void withoutACameraTheFlashlightTileGoesBackOff() throws Exception {
        MainActivity activity = home();
        activity.cameraManager = null;
        PanelTileView tile = (PanelTileView) activity.panelGrid.findViewWithTag("flashlight");

        tile.performClick();
        // The tile turns on right away at the tap, before the background work has run.
        assertTrue(tile.checked);
        MainActivity.backgroundExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no camera manager, the tile and enabledFlag end up off once the background work and
        // the main looper have run.
        assertFalse(tile.checked);
        assertFalse(activity.enabledFlag);
    }
}
