/*
 * Tests home-screen app folders against the running home activity under Robolectric. Each test
 * registers installed apps, opens the home through HomeHarness, makes a folder with
 * createAppFolder and finds icons on the current page by label. HomeHarness.settle runs after each
 * step so posted layout and database work has completed. Folder contents and names are checked
 * both on the page and through the app database's DAO, and drags are replayed as raw MotionEvents.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.InstalledApps;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A home folder: its icon opens a window with the folder's apps; tapping one opens it and closes the folder. */
@RunWith(RobolectricTestRunner.class)
public class HomeFolderTest {

    @Test
    public void folderIconOpensItsAppsAndAnAppTapLaunchesIt() {
        // Both packages are known as installed before the home opens, so the folder holds two
        // launchable apps.
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();

        page.findIconByLabel("Work").performClick();
        HomeHarness.settle(home);

        // The window is attached to the page itself and lists apps in the order given to
        // createAppFolder, so child 1 is app.maps.
        FolderWindow folder = page.openFolder;
        assertNotNull(folder);
        assertEquals(page, folder.getParent());
        assertEquals("Work", folder.titleView.getText().toString());
        assertEquals(2, folder.grid.getChildCount());

        FolderTileView maps = (FolderTileView) folder.grid.getChildAt(1);
        assertEquals("app.maps", maps.getItem().pkg);
        maps.performClick();
        HomeHarness.settle(home);

        // The tap starts the app's main activity and the page drops its open folder.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("app.maps.Main", started.getComponent().getClassName());
        assertNull(page.openFolder);
    }

    @Test
    public void aLargeFolderClosesAfterAnAppTapAndStaysOnThePage() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        // The folder is made a large (2x2) one; closing it must not open it again.
        HomeItem work = page.findIconByLabel("Work").getItem();
        // The size is saved and the icons are laid out again, so the page shows the 2x2 folder
        // before it is tapped.
        work.size = work.size.of(2, 2);
        ItemPersistence.saveItem(work);
        page.relayoutIcons();
        HomeHarness.settle(home);

        page.findIconByLabel("Work").performClick();
        HomeHarness.settle(home);
        FolderWindow folder = page.openFolder;
        assertNotNull(folder);
        ((FolderTileView) folder.grid.getChildAt(0)).performClick();
        HomeHarness.settle(home);

        assertEquals("app.mail.Main", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(page.openFolder);
        // The window is detached from the page while the folder icon remains.
        assertNull(folder.getParent());
        assertNotNull(page.findIconByLabel("Work"));
    }

    @Test
    public void aLargeFolderKeepsItsSizeWhenThePageReloads() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        HomeItem work = page.findIconByLabel("Work").getItem();
        // Saved but not laid out again: after refreshLayout the icon's item must still have the
        // stored 2x2 size.
        work.size = work.size.of(2, 2);
        ItemPersistence.saveItem(work);
        HomeHarness.settle(home);

        page.refreshLayout();
        HomeHarness.settle(home);

        GridCell size = page.findIconByLabel("Work").getItem().size;
        assertEquals(2, size.cols);
        assertEquals(2, size.rows);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. The view
     * itself is checked before its children, and null means no match anywhere below it.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void renameFromTheFolderMenuRenamesTheFolderAndKeepsItsApps() throws InterruptedException {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();

        page.findIconByLabel("Work").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) withText(page.menuController.pendingView, home.getString(R.string.rename)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("Play");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rename is stored on a thread of its own (ClickActionHandler kind 2).
        for (int i = 0; i < 100 && FileExplorerApp.getDatabase().getAppDao().findMatching("Play", "Desktop", "AppFolderIcon", 0).isEmpty(); i++) {
            Thread.sleep(20);
        }
        HomeHarness.settle(home);

        assertNull(page.findIconByLabel("Work"));
        assertNotNull(page.findIconByLabel("Play"));
        // Both apps are still stored under the new name.
        assertEquals(2, FileExplorerApp.getDatabase().getAppDao().getFolderItems(0, "Play").size());
    }

    @Test
    public void aFolderWhoseLastAppIsDraggedOutGoes() {
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        page.findIconByLabel("Work").performClick();
        HomeHarness.settle(home);
        FolderWindow folder = page.openFolder;

        // The long click starts the drag. The touch goes down at the window's centre, then moves
        // to (4,4) and (2,2) near its top-left corner, where the up drops the app.
        folder.grid.getChildAt(0).performLongClick();
        long down = SystemClock.uptimeMillis();
        folder.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, folder.getWidth() / 2f, folder.getHeight() / 2f, 0));
        folder.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 4, 4, 0));
        folder.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 2, 2, 0));
        folder.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 2, 2, 0));
        HomeHarness.settle(home);

        // With its last app gone, the folder leaves both the page and the database, and the app
        // stands on the page labelled with its package name.
        assertNull(page.findIconByLabel("Work"));
        assertNotNull(page.findIconByLabel("app.mail"));
        assertTrue(FileExplorerApp.getDatabase().getAppDao().findMatching("Work", "Desktop", "AppFolderIcon", 0).isEmpty());
    }

    @Test
    public void anAppDraggedOntoAFolderJoinsIt() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail"}, null);
        // Maps is placed as its own desktop icon beside the folder.
        home.placeViewItem(new desktop.Entity.ViewItem("u1", "Maps", "", "AppIcon", "app.maps", "app.maps.Main",
                false, false, 0, true, 0), null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        View maps = page.findIconByLabel("Maps");
        View work = page.findIconByLabel("Work");
        // Centres of both icons in page coordinates, used as the drag's start and end.
        float fromX = maps.getX() + maps.getWidth() / 2f;
        float fromY = maps.getY() + maps.getHeight() / 2f;
        float toX = work.getX() + work.getWidth() / 2f;
        float toY = work.getY() + work.getHeight() / 2f;

        long down = SystemClock.uptimeMillis();
        // The down comes before the long click so the page is tracking the pointer. The moves pass
        // the halfway point, then the folder's centre, where the up drops Maps.
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        maps.performLongClick();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        HomeHarness.settle(home);
        // An extra second of looper time lets delayed drop work run before the final settle.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        HomeHarness.settle(home);

        // Maps has joined Work in the database and left the page as a separate icon.
        assertEquals(2, FileExplorerApp.getDatabase().getAppDao().getFolderItems(0, "Work").size());
        assertNull(page.findIconByLabel("Maps"));
        // Nothing told the user of a shortcut already present (the start's remove-ads icon, placed once).
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(home.getString(R.string.Shortcut_already_present)));
    }
}
