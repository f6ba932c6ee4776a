/*
 * Checks LauncherSettingsActivity in three ways. The app drawer's menu opens it with x and y
 * extras. Its search box narrows the settings list to matching cards. Leaving it returns RESULT_OK
 * with the changed flags only after a home-screen change was recorded in
 * HomeScreenSettingsActivity's static pendingChanges. menuItem and card are package-level helpers
 * for finding views. clearChanges runs after every test because that static state would otherwise
 * carry one test's flag into the next.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ListUtil;

/** The launcher settings, opened from the app drawer's menu. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsActivityTest {

    @After
    public void clearChanges() {
        // pendingChanges is an app static, which Robolectric does not reset between tests.
        HomeScreenSettingsActivity.pendingChanges.clear();
    }

    @Test
    public void drawerMenuOpensSettingsAtTheMenuButton() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle after setup so the home's posted work is done before the drawer menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_drawer_menu).performClick();
        // The launcher_settings entry is looked up by its label inside
        // ListUtil.controlCenterPopup.
        menuItem(R.string.launcher_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LauncherSettingsActivity.class.getName(), started.getComponent().getClassName());
        // Both extras must be present; x then comes back as the settings' anchorX.
        assertTrue(started.hasExtra("x") && started.hasExtra("y"));

        LauncherSettingsActivity settings =
                Robolectric.buildActivity(LauncherSettingsActivity.class, started).setup().get();
        assertEquals(started.getIntExtra("x", 0), settings.anchorX);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_grid_size).getVisibility());
    }

    @Test
    public void searchShowsOnlyTheCardWithTheTextAndAnEmptyBoxShowsWhatTheScreenShowed() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        ViewGroup container = settings.findViewById(R.id.settings_container);
        View wallpaperCard = card(settings, R.id.tv_wallpaper);
        EditText search = settings.findViewById(R.id.settings_search);

        search.setText("wallpaper");
        // Only children from first_section onward are checked, so views above the sections don't
        // count.
        int first = container.indexOfChild(settings.findViewById(R.id.first_section));
        for (int i = first; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // With "wallpaper" typed, only the card wrapping tv_wallpaper stays visible and every
            // other child is GONE.
            assertEquals(child == wallpaperCard ? View.VISIBLE : View.GONE, child.getVisibility());
        }

        // Clearing the box brings back what the screen showed at start: the backup card is visible
        // again while the new-version and debug rows stay GONE, so emptying the search does not
        // simply show every row.
        search.setText("");
        assertEquals(View.VISIBLE, card(settings, R.id.ll_backup).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_new_version).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_debug_unlock_pro).getVisibility());
    }

    @Test
    public void backReportsNothingUntilAHomeSettingChanged() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.getOnBackPressedDispatcher().onBackPressed();
        // Two seconds of looper time let the delayed work posted by the back handling run before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(settings.isFinishing());
        // With no pending change, the result is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());

        // The flag goes into static state before a fresh activity is built, so that activity sees
        // it.
        HomeScreenSettingsActivity.putChangeFlag("isDesktopGridSizeChange");
        settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The result intent carries the flag's name as a boolean extra set to true.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isDesktopGridSizeChange", false));
    }

    /**
     * The popup's content view holds the menu as its first child, and each child is a TextView
     * matched to the label by contentEquals, because getText returns a CharSequence. The popup
     * must already have been built, and a missing label fails with an AssertionError naming it.
     */
    static View menuItem(int label) {
        ViewGroup menu = (ViewGroup) ((ViewGroup) ListUtil.controlCenterPopup.getContentView()).getChildAt(0);
        String text = menu.getContext().getString(label);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (text.contentEquals(((TextView) menu.getChildAt(i)).getText())) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu item " + text);
    }

    /** The card of the settings list that holds the row. */
    static View card(Activity settings, int rowId) {
        View container = settings.findViewById(R.id.settings_container);
        View view = settings.findViewById(rowId);
        while (view.getParent() != container) view = (View) view.getParent();
        return view;
    }
}
