/*
 * Drives a placed widget's long-press menu and drag on the home page by sending raw MotionEvents
 * to the page, then reading page.menuController.pendingView, the view built for the menu. place
 * adds a widget through loadWidgets and looks up its HomeItem. longPress sends a down event and
 * advances the main looper past the long-press timeout. touch builds each later event with the
 * same down time, so the page reads them all as one gesture. Results are checked both on the
 * HomeItem and on the row returned by the item DAO.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A long press on a placed widget shows its menu (Remove, Reset size...) and lifts it; let
 * go elsewhere, it is stored there (WidgetMoveTask2).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetMenuTest {

    /**
     * Depth-first search for the first TextView whose text equals text, or null if none matches.
     * Menu entries are clicked through that TextView's parent.
     */
    static View find(View view, String text) {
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

    /**
     * Settles the home after loading so the widget's view and stored row exist before placed looks
     * it up.
     */
    static HomeItem place(MainActivity home, int widgetId) {
        home.loadWidgets(0, widgetId, false, false, null);
        HomeHarness.settle(home);
        return WidgetPickerTest.placed(home, widgetId);
    }

    static void touch(View page, long down, int action, float x, float y) {
        // Coordinates are in the page's own space, and the meta state is 0; the event is recycled
        // once dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        page.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses the page at the middle of the view and holds it past the long-press time. */
    static long longPress(HomeScreenView page, View view) {
        long down = SystemClock.uptimeMillis();
        // Presses the view's centre taken from its layout bounds: a view with left 100 and width
        // 200 is pressed at x 200.
        touch(page, down, MotionEvent.ACTION_DOWN, view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f);
        // Advances the main looper's clock 100 ms past the timeout so the posted long-press check
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        return down;
    }

    @Test
    public void aLongPressShowsTheWidgetMenuAndRemoveTakesItOff() {
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        HomeItem clock = place(home, 10001);
        View view = page.findViewFor(clock);

        long down = longPress(page, view);
        // An up at the same point with no move in between ends the gesture and leaves the menu
        // showing.
        touch(page, down, MotionEvent.ACTION_UP, view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();

        View menu = page.menuController.pendingView;
        assertNotNull(menu);
        // The menu appears without edit mode becoming active.
        assertTrue(!EditModeController.isActive(home));
        assertNotNull(find(menu, home.getString(R.string.launcher_widget)));
        assertNotNull(find(menu, home.getString(R.string.reset_widget_size)));
        ((View) find(menu, home.getString(R.string.remove)).getParent()).performClick();
        HomeHarness.settle(home);

        // Removal takes the item off the page, detaches its view and deletes its stored row.
        assertNull(WidgetPickerTest.placed(home, 10001));
        assertNull(view.getParent());
        assertNull(FileExplorerApp.getDatabase().getItemDao().getWidget("Widgets", false, 10001, "ASC"));
    }

    @Test
    public void resetSizeGivesTheWidgetItsOwnSizeBack() {
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        HomeItem clock = place(home, 10001);
        int width = clock.widgetWidthDp;
        // Widening the item by 60 dp and laying the icons out again gives reset something to undo;
        // width keeps the original size.
        clock.widgetWidthDp = width + 60;
        page.relayoutIcons();

        longPress(page, page.findViewFor(clock));
        ((View) find(page.menuController.pendingView, home.getString(R.string.reset_widget_size)).getParent()).performClick();
        HomeHarness.settle(home);

        assertEquals(width, clock.widgetWidthDp);
        // Reset also writes the original width back to the stored row.
        assertEquals(width, FileExplorerApp.getDatabase().getItemDao().getWidget("Widgets", false, 10001, "ASC").widgetWidthDp);
    }

    @Test
    public void aLiftedWidgetLetGoElsewhereIsStoredThere() {
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        HomeItem clock = place(home, 10001);
        View view = page.findViewFor(clock);
        int left = view.getLeft();
        int top = view.getTop();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;

        long down = longPress(page, view);
        // Two moves after the long press, ending 40 px right and 80 px down, and the up at that
        // point drops the widget.
        touch(page, down, MotionEvent.ACTION_MOVE, x + 20, y + 40);
        touch(page, down, MotionEvent.ACTION_MOVE, x + 40, y + 80);
        touch(page, down, MotionEvent.ACTION_UP, x + 40, y + 80);
        HomeHarness.settle(home);

        // cellX and cellY hold pixel positions: the old left and top plus the whole finger offset,
        // 40 and 80.
        assertEquals(left + 40, clock.cellX);
        assertEquals(top + 80, clock.cellY);
        AppEntity row = FileExplorerApp.getDatabase().getItemDao().getWidget("Widgets", false, 10001, "ASC");
        assertEquals(left + 40, row.xP);
        assertEquals(top + 80, row.yP);
        // The lifted view is visible again after the drop.
        assertEquals(View.VISIBLE, view.getVisibility());
        // A new layout pass must keep the moved position, which shows that layout reads the
        // updated coordinates.
        page.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left + 40, view.getLeft());
    }

    @Test
    public void aWatchFacesStyleEntryOpensTheWatchFacePickerForIt() {
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        desktop.Entity.ViewItem face = new desktop.Entity.ViewItem("", "AppWidget", "", "", 0);
        face.widgetId = 1900000001;
        // The url reaches the picker unchanged as its INSTANCE extra.
        face.url = "watchface://face?design=classic";
        face.parentFolder = "Widgets";
        // Added to page 0 the way a stored desktop item is, under the Widgets folder.
        home.addDesktopItem(face, 0, null);
        HomeHarness.settle(home);
        HomeItem placed = WidgetPickerTest.placed(home, 1900000001);

        longPress(page, page.findViewFor(placed));
        ((View) find(page.menuController.pendingView, home.getString(R.string.watch_face_style)).getParent()).performClick();

        // The menu entry starts WatchFacePickerActivity carrying the item's url and widget id.
        android.content.Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(com.welrovan.watchfacekit.ui.WatchFacePickerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(face.url, started.getStringExtra("com.welrovan.watchfacekit.INSTANCE"));
        assertEquals(1900000001, started.getIntExtra("com.welrovan.watchfacekit.WIDGET_ID", -1));
    }

    /** A system widget's content takes the touches; its host view still hands a long press to the page. */
    @Test
    public void aLongPressOnAnAppWidgetsContentShowsItsMenu() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("app.weather", "app.weather.Widget");
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.packageName = "app.weather";
        provider.providerInfo.nonLocalizedLabel = "Forecast";
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // The provider is installed in the shadow manager and binding is allowed, so bindWidget
        // can place the widget here.
        shadowOf(manager).addInstalledProvider(provider);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        MainActivity home = HomeHarness.openHome();
        HomeScreenView page = home.getCurrentPageView();
        home.bindWidget(provider, 0);
        HomeHarness.settle(home);
        HomeItem widget = null;
        // Keeps the last item flagged isSystemWidget, which is the one just bound.
        for (HomeItem item : page.items) {
            widget = item.isSystemWidget ? item : widget;
        }
        View frame = page.findViewFor(widget);
        WidgetHostView host = WidgetPickerTest.find(frame, WidgetHostView.class);
        // A clickable child filling the host takes the touch down, as app widget content does.
        View content = new View(home);
        content.setClickable(true);
        host.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Measuring and laying out the page again at its current size gives the new child its
        // bounds, so the press lands on the child.
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(page.getHeight(), View.MeasureSpec.EXACTLY));
        page.layout(page.getLeft(), page.getTop(), page.getRight(), page.getBottom());

        longPress(page, frame);

        View menu = page.menuController.pendingView;
        assertNotNull(menu);
        assertNotNull(find(menu, home.getString(R.string.remove)));
        // The same long press has also lifted the widget into a drag.
        assertTrue(page.dragController.isDragging());
    }
}
