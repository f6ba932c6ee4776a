/*
 * Places ViewItems on MainActivity's current page with placeViewItem and settles the background
 * work through HomeHarness. The resulting FolderTileView is then found by label and clicked, and
 * the started intent is read from the application's shadow. Other tests check the default
 * first-run layout, both in the page's items and in ViewItemDao. The last test checks every cell
 * of the page's CellSize against the page's bounds.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import com.mh.xiaomilauncher.home.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import desktop.Entity.ViewItem;
import unnamed.CellSize;
import unnamed.FolderTileView;

/** Home screen: icons placed on a page show as tiles; a tap opens the app or the system icon's screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Fails with the label in the message when no tile appears, so callers can click the returned
     * tile directly.
     */
    private static FolderTileView place(MainActivity home, ViewItem item) {
        home.placeViewItem(item, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        FolderTileView tile = page.findIconByLabel(item.label);
        assertNotNull("no tile for " + item.label, tile);
        return tile;
    }

    @Test
    public void tappingAnAppIconLaunchesTheApp() {
        MainActivity home = HomeHarness.openHome();
        // An app item identified by package and activity; the started component must match both.
        ViewItem app = new ViewItem("u0", "Mail", "", "AppIcon", "com.example.mail",
                "com.example.mail.Inbox", false, false, 0, true, 0);

        place(home, app).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.mail", started.getComponent().getPackageName());
        assertEquals("com.example.mail.Inbox", started.getComponent().getClassName());
    }

    @Test
    public void tappingTheThemeIconOpensTheThemeScreen() {
        MainActivity home = HomeHarness.openHome();

        place(home, new ViewItem("Theme", "SystemIcon", "ic_theme", "computer.theme", 0)).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void goProOpensThePremiumPlansAndDailyCheckInItsScreen() {
        MainActivity home = HomeHarness.openHome();

        home.getCurrentPageView().findIconByLabel("Remove ads").performClick(); // placed on the first run
        android.app.Dialog plans = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The Remove ads icon opens the same plans dialog as the settings row, and premium stays
        // off.
        assertTrue(plans.isShowing());
        assertNotNull(plans.findViewById(com.roshan.apps.neon.R.id.btn_premium_buy));
        assertFalse(MainActivity.isPremium);

        // Daily check-in is placed here by the test, not by the first run.
        place(home, new ViewItem("Daily check-in", "SystemIcon", "widget_daily_check", "launcher_daily_checkin", 0)).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailyCheckinActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theFirstRunPutsTheDefaultFoldersAndGoProAtTheTopOfThePage() {
        InstalledApps.add("com.android.chrome", "com.android.chrome.Main");
        InstalledApps.add("com.google.android.gm", "com.google.android.gm.Inbox");
        InstalledApps.add("com.whatsapp", "com.whatsapp.Main");
        InstalledApps.add("com.example.notes", "com.example.notes.Main");
        MainActivity home = HomeHarness.openHome();
        // The folders' chain takes more passes than the start; a user looks a few seconds later.
        java.util.List<String> placed = new java.util.ArrayList<>();
        // Up to 10 looks, each advancing the clock 3 seconds and settling, until three items are
        // placed. At every look, each non-empty item must already be in row 0.
        for (int look = 0; look < 10 && placed.size() < 3; look++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            HomeHarness.settle(home);
            placed.clear();
            for (unnamed.HomeItem item : home.getCurrentPageView().items) {
                if (!item.isEmpty()) {
                    assertEquals(item.label + " not in the top row", 0, item.size.row);
                    placed.add(item.label);
                }
            }
        }
        // Compared as sets: exactly these three labels, in any order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Remove ads", "Google apps", "Social media")),
                new java.util.HashSet<>(placed));
        unnamed.ViewItemDao rows = com.mh.xiaomilauncher.FileExplorerApp.getDatabase().getViewItemDao();
        // queryItems(0, label) lists a folder's contents. Google apps holds two of the installed
        // apps, and Social media begins with whatsapp.
        assertEquals(2, rows.queryItems(0, "Google apps").size()); // the browser and mail
        assertEquals("com.whatsapp", rows.queryItems(0, "Social media").get(0).pkg);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void everyCellOfTheGridLiesWithinThePage() {
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        CellSize grid = page.grid;
        Rect pageRect = new Rect(0, 0, page.getWidth(), page.getHeight());
        Rect cell = new Rect();

        // The page is shorter than the screen (the dock is below it): the last row must still fit.
        assertTrue(page.getHeight() > 0);
        for (int row = 0; row < grid.rows; row++) {
            for (int col = 0; col < grid.columns; col++) {
                // blockRect fills cell with the bounds of the 1x1 block at row, col. Each such
                // block, the last row included, must lie inside the page.
                grid.blockRect(row, col, 1, 1, cell);
                assertTrue("cell " + row + "," + col + " " + cell + " outside " + pageRect, pageRect.contains(cell));
            }
        }
    }
}
