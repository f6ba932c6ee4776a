/*
 * Tests edit mode and the desktop menu with real touches on the window. A long press on the
 * page-indicator strip enters edit mode and turns on dragging. Its bubbles, found by content
 * description, open wallpapers or the shortcut picker, and Done leaves edit mode. A long press in
 * a page's middle instead opens the desktop menu, whose Themes entry closes the menu and starts
 * ThemesActivity. The shortcut picker's checkboxes add or remove system icons, and they show as
 * checked for icons already placed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Edit mode: a long press on the home around its pages (the page-indicator strip) shows it; its
 * bubbles run desktop actions, Done leaves it. A long press on a page opens the desktop menu.
 */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

    /** A finger held at the window point (x, y) past the long-press timeout. */
    private static void longPressAt(MainActivity home, int x, int y) {
        // Events go to the decor view, so the window's whole dispatch path runs, the same as for a
        // finger. The up reuses the down time and is sent only after the looper has passed the
        // long-press timeout by 100 ms.
        View window = home.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity longPressEmptyHome() {
        MainActivity home = HomeHarness.openHome();
        int[] at = new int[2];
        home.indicatorContainer.getLocationInWindow(at);
        // A point a quarter of the way along the indicator strip and halfway down it.
        longPressAt(home, at[0] + home.indicatorContainer.getWidth() / 4, at[1] + home.indicatorContainer.getHeight() / 2);
        return home;
    }

    private static View withDescription(MainActivity home, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches under rl_root only; get(0) throws when nothing carries that description, so a
        // missing bubble fails the test there.
        home.findViewById(R.id.rl_root).findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static View withText(MainActivity home, String text) {
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(R.id.rl_root).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void longPressOnEmptyHomeEntersEditModeAndDoneLeavesIt() {
        MainActivity home = longPressEmptyHome();
        assertTrue(EditModeController.isActive(home));
        assertTrue(home.dragEnabled);

        withText(home, home.getString(R.string.done)).performClick();
        // One second of looper time lets the delayed work started by Done run before edit mode is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(EditModeController.isActive(home));
        assertFalse(home.dragEnabled);
    }

    @Test
    public void longPressOnAPageOpensTheDesktopMenuWhoseThemesEntryOpensTheThemes() {
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // The page's middle: the first run's icons fill the top row.
        longPressAt(home, at[0] + page.getWidth() / 2, at[1] + page.getHeight() / 2);
        assertFalse(EditModeController.isActive(home));
        View menu = page.menuController.pendingView;
        assertNotNull(menu);

        android.widget.GridView entries = menu.findViewById(R.id.gv_desktop_menu);
        // Clicks the grid entry whose MenuItem label is the Themes string; the null view and the
        // position reused as id are all that performItemClick needs here.
        for (int i = 0; i < entries.getCount(); i++) {
            if (home.getString(R.string.themes).equals(((desktop.Entity.MenuItem) entries.getItemAtPosition(i)).label)) {
                entries.performItemClick(null, i, i);
            }
        }
        assertNull(page.menuController.pendingView);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(com.mh.xiaomilauncher.activity.ThemesActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void wallpapersBubbleOpensTheWallpaperScreen() {
        MainActivity home = longPressEmptyHome();

        withDescription(home, home.getString(R.string.wallpapers)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(), started.getComponent().getClassName());
    }

    private static AlertDialog openShortcutPicker(MainActivity home) {
        withDescription(home, home.getString(R.string.shortcuts)).performClick();
        HomeHarness.settle(home);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shortcutPickerAddsASystemIconAndRemovesItAgain() {
        MainActivity home = longPressEmptyHome();
        AlertDialog picker = openShortcutPicker(home);
        CompoundButton theme = picker.findViewById(R.id.cb_theme);
        // Starts unchecked because no Theme icon has been placed yet.
        assertFalse(theme.isChecked());
        theme.performClick();
        ((CompoundButton) picker.findViewById(R.id.cb_recycle_bin)).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeHarness.settle(home);
        assertFalse(picker.isShowing());
        // Both chosen icons must be on the current page with a drawable loaded.
        assertNotNull(home.getCurrentPageView().findIconByLabel("Theme").iconDrawable);
        assertNotNull(home.getCurrentPageView().findIconByLabel(home.getString(R.string.recycle_bin)).iconDrawable);

        picker = openShortcutPicker(home);
        theme = picker.findViewById(R.id.cb_theme);
        // Reopened, the picker reflects the placed icon as checked, and unchecking it then
        // confirming removes the icon.
        assertTrue(theme.isChecked());
        theme.performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeHarness.settle(home);
        assertNull(home.getCurrentPageView().findIconByLabel("Theme"));
    }
}
