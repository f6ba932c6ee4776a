package com.mh.xiaomilauncher.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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

import unnamed.PanelEntry;
import unnamed.PanelLayout;
import unnamed.WallpaperHelper;

/** Job 13: the control center opens, shows its saved tiles, and a control added from its sheet is stored. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {

    private static final String SAVED = "{\"shown\":[{\"id\":\"wifi\",\"c\":0,\"r\":0}],\"aside\":[\"flashlight\"]}";

    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theOpenButtonExpandsThePanel() {
        MainActivity activity = home();

        activity.findViewById(R.id.btn_open_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
    }

    @Test
    public void aControlAddedFromTheSheetTakesTheFirstFreeCellAndIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v1", SAVED).commit();
        MainActivity activity = home();
        assertEquals(1, activity.panelGrid.items.size());
        activity.setEditMode(true);

        activity.findViewById(R.id.btn_add_control).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.panel_add_rows);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PanelEntry added = (PanelEntry) activity.panelGrid.items.get(1);
        assertEquals("flashlight", added.id);
        assertEquals(1, added.column);
        assertEquals(0, added.row);
        JSONObject saved = new JSONObject(app.getSharedPreferences("quick_panel", 0).getString("layout_v1", null));
        assertEquals("flashlight", saved.getJSONArray("shown").getJSONObject(1).getString("id"));
        assertEquals(0, saved.getJSONArray("aside").length());
    }

    @Test
    public void anUnreadableSavedLayoutGivesEveryControlFourToARow() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v1", "{\"shown\":7}").commit();

        PanelLayout layout = new WallpaperHelper(app).loadLayout();

        assertEquals(WallpaperHelper.CONTROLS.length, layout.tiles.size());
        PanelEntry fifth = layout.tiles.get(4);
        assertEquals(0, fifth.column);
        assertEquals(1, fifth.row);
        assertTrue(layout.availableControls.isEmpty());
    }

    @Test
    public void resetDropsTheSavedLayoutAndShowsTheDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("quick_panel", 0).edit().putString("layout_v1", SAVED).commit();
        MainActivity activity = home();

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
        activity.cameraManager = camera;
        activity.currentThemeName = "0";
        assertEquals(WallpaperHelper.CONTROLS.length, activity.panelGrid.getChildCount());
        PanelTileView tile = (PanelTileView) activity.panelGrid.findViewWithTag("flashlight");

        tile.performClick();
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
        assertTrue(tile.checked);
        MainActivity.backgroundExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tile.checked);
        assertFalse(activity.enabledFlag);
    }
}
