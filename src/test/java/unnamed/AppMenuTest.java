/*
 * Drives the launcher's long-press menus through real view events: the drawer's popup menu (hide,
 * lock, properties), a home icon's menu (remove, open), and dragging a drawer app onto the home
 * page. The tests list apps with InstalledApps.add before HomeHarness.openHome, act on the views,
 * and call HomeHarness.settle so queued main-thread and storage work finishes. Results are read
 * from the database DAOs, the activity's app list or the next started intent. The find and
 * longPress helpers locate menu labels and open the drawer popup that every drawer test shares.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.InstalledApps;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A long press on a drawer app opens its menu; its entries hide the app or open its system details. */
@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

    /**
     * Depth-first search from view for the first TextView whose text equals text; contentEquals
     * also matches styled CharSequences. It returns null when nothing matches, so a caller that
     * dereferences the result fails with a NullPointerException when a label is missing. Callers
     * click the label's parent, not the label.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PopupWindow longPressFirstApp(MainActivity home) {
        return longPressApp(home, 0);
    }

    /**
     * The recycler is measured and laid out at 320 by 400 first, because it creates no view
     * holders before layout and findViewHolderForAdapterPosition would return null. Idling the
     * main looper runs whatever the long click posted, and the menu is then read from the
     * adapter's popupWindow field.
     */
    private static PopupWindow longPressApp(MainActivity home, int position) {
        home.appRecycler.measure(0, 0);
        home.appRecycler.layout(0, 0, 320, 400);
        home.appRecycler.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = home.appGridAdapter.popupWindow;
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void hideEntryStoresTheAppAsHidden() {
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        PopupWindow menu = longPressFirstApp(home);

        ((View) find(menu.getContentView(), home.getString(R.string.hide_app)).getParent()).performClick();
        HomeHarness.settle(home);

        // Hiding must leave exactly one row, for the package that was pressed.
        List<HiddenAppData> hidden = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
        assertEquals(1, hidden.size());
        assertEquals("app.mail", hidden.get(0).packageName);
    }

    @Test
    public void lockEntryLocksThatAppAndItsTapAsksForThePin() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        SettingsUtils.setSavedPin(home, "1234");
        // The AppDetail is captured before the menu action, so the assertions below check that
        // this same object had isLocked set, not a reloaded copy.
        AppDetail mail = home.allApps2.get(0);
        PopupWindow menu = longPressApp(home, 0);
        // The finger lifts off the app before the menu entry is tapped.
        long now = SystemClock.uptimeMillis();
        home.appRecycler.findViewHolderForAdapterPosition(0).itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));

        ((View) find(menu.getContentView(), home.getString(R.string.lock_app)).getParent()).performClick();
        HomeHarness.settle(home);

        assertTrue(mail.isLocked);
        assertFalse(home.allApps2.get(1).isLocked);
        assertEquals(mail.pkg, FileExplorerApp.getDatabase().getLockedAppDao().getAll().get(0).packageName);
        // A tap on the locked app must start nothing by itself; it shows a PIN dialog, and only
        // the saved PIN "1234" typed into et_pin and confirmed launches the activity.
        home.appRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_pin)).setText("1234");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(mail.activityInfoName, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressOnAHomeIconShowsItsMenuAndRemoveTakesItOff() {
        MainActivity home = HomeHarness.openHome();
        // A ViewItem for "Mail" with app.mail as its app is placed on the current page; the other
        // constructor arguments are passed as they stand.
        home.placeViewItem(new desktop.Entity.ViewItem("u0", "Mail", "", "AppIcon", "app.mail", "app.mail.Main",
                false, false, 0, true, 0), null);
        HomeHarness.settle(home);
        com.mh.xiaomilauncher.home.HomeScreenView page = home.getCurrentPageView();

        page.findIconByLabel("Mail").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        View menu = page.menuController.pendingView;
        assertNotNull(menu);
        ((View) find(menu, home.getString(R.string.remove)).getParent()).performClick();
        HomeHarness.settle(home);
        assertEquals(null, page.findIconByLabel("Mail"));
    }

    @Test
    public void aChoiceInAHomeIconsMenuClosesTheMenu() {
        MainActivity home = HomeHarness.openHome();
        home.placeViewItem(new desktop.Entity.ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", 0), null);
        HomeHarness.settle(home);
        com.mh.xiaomilauncher.home.HomeScreenView page = home.getCurrentPageView();
        page.findIconByLabel("Theme").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = page.menuController.pendingView;

        ((View) find(menu, home.getString(R.string.open)).getParent()).performClick();

        // Both checks are needed: the controller must forget the menu, and the menu view must be
        // detached from its parent.
        assertNull(page.menuController.pendingView);
        assertNull(menu.getParent());
    }

    @Test
    public void propertiesOpensTheSystemAppDetails() {
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        PopupWindow menu = longPressFirstApp(home);

        ArrayList<View> info = new ArrayList<>();
        // The properties entry is looked up by content description, not by visible text as find
        // does.
        menu.getContentView().findViewsWithText(info, home.getString(R.string.properties), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        info.get(0).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:app.mail", started.getDataString());
    }

    @Test
    public void anAppDraggedOutOfTheDrawerGoesIntoTheEmptyCellItIsLetGoOver() {
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        com.mh.xiaomilauncher.home.HomeScreenView page = home.getCurrentPageView();
        CellSize grid = page.getGrid();
        int[] origin = new int[2];
        page.getLocationOnScreen(origin);
        // The middle of the second row's second cell, which is empty and not the page's first free one.
        int x = origin[0] + grid.width + grid.width / 2;
        int y = origin[1] + grid.height + grid.height / 2;
        longPressFirstApp(home);
        View icon = home.appRecycler.findViewHolderForAdapterPosition(0).itemView;
        long now = SystemClock.uptimeMillis();
        // The long press has already started the drag, so two moves then an up are sent to the
        // same item view with the drop point's raw screen coordinates.
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            icon.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        HomeHarness.settle(home);

        AppEntity mail = null;
        // Keeps the last row for app.mail on this page; if none is found, mail stays null and the
        // asserts below fail.
        for (AppEntity row : FileExplorerApp.getDatabase().getAppDao().getFolderItems(page.getPage(), "Desktop")) {
            mail = "app.mail".equals(row.pkg) ? row : mail;
        }
        // The stored position is the cell's top-left corner, one cell width and one cell height
        // from the page's origin, not the point where the finger was lifted.
        assertEquals(grid.width, mail.xP);
        assertEquals(grid.height, mail.yP);
    }
}
