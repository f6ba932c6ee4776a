/*
 * Tests that Customize opens from the edit-mode bubble and from the desktop icon, and that each of
 * its tiles starts its screen. A further test checks that a grid size picked through Customize
 * reaches the home. That test links three activities by hand: CustomiseActivity starts
 * GridPickerActivity for a result, the picker's result code and intent are passed back with
 * receiveResult, and a home built beforehand is resumed to take up the new column count.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppLaunchInfo;
import unnamed.ColorUtils;

/** The Customize screen, from the edit mode's bubble menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseActivityTest {

    @Test
    public void editModeBubbleOpensCustomiseAndItsTilesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // setEditMode returns true when edit mode was entered; the bubble menu belongs to that
        // mode.
        assertTrue(home.setEditMode(true));
        // Advances the clock two seconds so that delayed work posted on entering edit mode runs
        // and the bubble is in the view tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // withDescription returns null when no view has that description, so a missing bubble item
        // fails here with an exception.
        withDescription(home.getWindow().getDecorView(), home.getString(R.string.customize)).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomiseActivity.class.getName(), started.getComponent().getClassName());

        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class, started).setup().get();
        RecyclerView grid = customise.findViewById(R.id.customise_grid);
        // Measured and laid out so the grid binds view holders for the tiles clicked below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(CustomiseActivity.items.length, grid.getAdapter().getItemCount());
        // The expected screens in adapter order for the first five tiles.
        Class<?>[] screens = {ThemesActivity.class, WallpapersActivity.class, GridPickerActivity.class,
                HomeScreenSettingsActivity.class, LauncherSettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(customise).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aSizePickedFromTheGridTileReachesTheHomeScreen() {
        // The home exists before the pick and is resumed only afterwards, so the new size must be
        // taken up on resume.
        ActivityController<MainActivity> home = GridPickerActivityTest.openPausedHome();
        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class).setup().get();
        // Takes the same path a tap on the grid tile takes, which starts the picker for a result.
        customise.applySelection("grid");
        ShadowActivity.IntentForResult request = shadowOf(customise).getNextStartedActivityForResult();
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class, request.intent).setup().get();
        // other is an option index chosen from the current size of page 0, so the assertion can
        // tell a change from what was already set.
        int other = GridPickerActivityTest.otherColumns(picker, ColorUtils.getGridSize(picker, 0));
        picker.optionViews.get(other).performClick();
        picker.binding.apply.performClick();
        shadowOf(customise).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        home.resume();
        HomeHarness.settle(home.get());
        // Column 0 of the chosen gridSizes row is the column count, which page 0's grid must now
        // use.
        assertEquals(picker.gridSizes[other][0], home.get().getPageAt(0).grid.columns);
    }

    @Test
    public void customizeDesktopIconOpensCustomise() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the desktop entry whose key is launcher_customise and sends it through the home's
        // item click handler.
        home.onItemClickListener(new AppLaunchInfo(home.getString(R.string.customize), false,
                R.drawable.transparent, "launcher_customise", false), "");
        assertEquals(CustomiseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first view, in pre-order, whose content description
     * equals description, or null. String.valueOf makes a missing description read as "null".
     */
    static View withDescription(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
