/*
 * Exercises the grid size picker end to end. A settings row starts the picker for a result and an
 * option view is clicked. Apply then saves the choice to AppPrefs under a key ending in
 * SettingsUtils.getSizeSuffix, and finishes with a result intent. That result is passed back
 * through the settings screen to a paused MainActivity, which re-lays out its grid when resumed.
 * openPausedHome and otherColumns are package-visible helpers that other tests reuse. Because
 * HomeScreenSettingsActivity.pendingChanges is static, clearChanges empties it after every test.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppPrefs;
import unnamed.ColorUtils;
import unnamed.SettingsUtils;

/** The grid size picker, from the launcher settings' grid rows. */
@RunWith(RobolectricTestRunner.class)
public class GridPickerActivityTest {

    @After
    public void clearChanges() {
        HomeScreenSettingsActivity.pendingChanges.clear();
    }

    @Test
    public void anotherHomeGridIsSavedAndReportedToTheHomeScreen() {
        // The home screen is created and then paused, so the later resume is what picks up the
        // changes, as when a user comes back from settings.
        ActivityController<MainActivity> home = openPausedHome();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_grid_size).performClick();
        // The grid row starts the picker for a result. The captured intent is reused both to build
        // the picker and to route its result back to settings.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GridPickerActivity.class.getName(), request.intent.getComponent().getClassName());

        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class, request.intent).setup().get();
        // Grid type 0 is the home grid and type 1 is the apps grid, as the apps test below uses.
        // Element 0 of the returned array is the column count, which is all that otherColumns
        // compares.
        int[] before = ColorUtils.getGridSize(picker, 0);
        int other = otherColumns(picker, before);
        // Choosing a size with a different column count guarantees a real change. Applying the
        // current size gives no result, as the next test shows.
        picker.optionViews.get(other).performClick();
        picker.binding.apply.performClick();
        assertTrue(picker.isFinishing());
        int[] chosen = picker.gridSizes[other];
        // The default of -1 makes a missing key fail the comparison instead of matching by
        // accident.
        assertEquals(chosen[0], AppPrefs.getAppPreferences(picker)
                .getInt("gridColumns" + SettingsUtils.getSizeSuffix(picker, false), -1));
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getBooleanExtra("isGridColumnsChange", false));

        // Hands the picker's result code and intent to settings, as Android would when the picker
        // closes.
        shadowOf(settings).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
        settings.findViewById(R.id.iv_back).performClick();
        // Back leaves settings. The two-second idle runs any main-looper work delayed up to that
        // long before settings' own result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Settings turns the picker's isGridColumnsChange into isDesktopGridSizeChange for the
        // home screen.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isDesktopGridSizeChange", false));

        // Back on the home screen, its pages take the new grid.
        home.resume();
        HomeHarness.settle(home.get());
        // After resume and the background passes, the first page uses the chosen column count, and
        // the pending changes have been consumed.
        assertEquals(chosen[0], home.get().getPageAt(0).grid.columns);
        assertTrue(HomeScreenSettingsActivity.pendingChanges.isEmpty());
    }

    @Test
    public void applyingTheCurrentSizeGivesNoResult() {
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class,
                GridPickerActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 0)).setup().get();
        picker.binding.apply.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Checked with contains rather than by value: re-applying the current size must not write
        // the key at all.
        assertFalse(AppPrefs.getAppPreferences(picker).contains("gridColumns" + SettingsUtils.getSizeSuffix(picker, false)));
    }

    @Test
    public void appGridStoresColumnsOnlyAndAnUnofferedSizeIsListedFirst() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String suffix = SettingsUtils.getSizeSuffix(app, false);
        // The stored 9 columns is not an offered size. The picker lists it first and selects it,
        // so both gridSizes[0][0] and selectedIndex point at it.
        AppPrefs.getAppPreferences(app).edit().putInt("appsGridColumns" + suffix, 9).apply();
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class,
                GridPickerActivity.createIntent(app, 1)).setup().get();
        assertEquals(9, picker.gridSizes[0][0]);
        assertEquals(0, picker.selectedIndex);

        // Option 1 is the first offered size after the stored one.
        picker.optionViews.get(1).performClick();
        picker.binding.apply.performClick();
        assertEquals(picker.gridSizes[1][0], AppPrefs.getAppPreferences(app).getInt("appsGridColumns" + suffix, -1));
        // The app grid stores columns only: no home row key appears. The default of true makes a
        // missing isGridRowsChange extra fail the check, so the result must say false explicitly.
        assertFalse(AppPrefs.getAppPreferences(app).contains("homeGridRows" + suffix));
        assertFalse(shadowOf(picker).getResultIntent().getBooleanExtra("isGridRowsChange", true));
    }

    @Test
    public void anotherAppGridReachesTheDrawerOnReturn() {
        ActivityController<MainActivity> home = openPausedHome();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_app_grid_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class, request.intent).setup().get();
        int other = otherColumns(picker, ColorUtils.getGridSize(picker, 1));
        picker.optionViews.get(other).performClick();
        picker.binding.apply.performClick();
        shadowOf(settings).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        home.resume();
        HomeHarness.settle(home.get());
        // The drawer's span count equals the chosen columns once the home screen has resumed and
        // settled.
        assertEquals(picker.gridSizes[other][0],
                ((GridLayoutManager) home.get().appRecycler.getLayoutManager()).getSpanCount());
    }

    /**
     * NATIVE graphics mode makes Robolectric really rasterise, so the canvas below gets actual
     * pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePreviewDrawsTheScreen() {
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class).setup().get();
        View preview = picker.binding.preview;
        Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(drawn));
        // Only the centre pixel is checked: any alpha above zero there shows the preview drew
        // something.
        assertTrue(Color.alpha(drawn.getPixel(preview.getWidth() / 2, preview.getHeight() / 2)) > 0);
    }

    static ActivityController<MainActivity> openPausedHome() {
        // The database handle is static, so it is closed here and this activity opens its own.
        FileExplorerApp.closeDatabase();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        HomeHarness.settle(home.get());
        // The controller is returned paused; the caller must resume it to make the home screen
        // apply changes.
        return home.pause();
    }

    /**
     * Returns the index of the first offered size whose column count differs from current[0]; rows
     * are ignored. For example, sizes {{4,5},{5,6}} with current {4,6} give 1. It throws when
     * every option has the same columns, so a test never quietly clicks the current size.
     */
    static int otherColumns(GridPickerActivity picker, int[] current) {
        for (int i = 0; i < picker.gridSizes.length; i++) {
            if (picker.gridSizes[i][0] != current[0]) return i;
        }
        throw new AssertionError("no other size offered");
    }
}
