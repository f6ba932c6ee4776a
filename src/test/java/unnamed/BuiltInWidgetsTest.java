/*
 * Tests the launcher's built-in widgets: a clock placed by widget id, a tap on it, the fallback
 * for an id the code does not know, and the battery widget following battery broadcasts. home()
 * builds MainActivity, waits until the startup work on both executors has drained, then swaps the
 * activity's executor for InlineExecutor so later background work runs at once on the test thread.
 * settle() drains the main looper, the desktop store executor and the shared pool after each
 * action that queues storage work. find walks the view tree for the first view of a given class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's own widgets, placed from the picker, show on the home page and keep their data current. */
@RunWith(RobolectricTestRunner.class)
public class BuiltInWidgetsTest {

    /** Runs the activity's background work on the calling thread. */
    static final class InlineExecutor extends ThreadPoolExecutor {
        InlineExecutor() {
            // One core thread and an unbounded queue only satisfy the constructor; execute is
            // overridden, so nothing is queued or run on a pool thread.
            super(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    static MainActivity home() {
        // The database handle is static: drop one a previous test opened in its own files.
        com.mh.xiaomilauncher.FileExplorerApp.closeDatabase();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's own background work finishes first; later work runs inline.
        ThreadPoolExecutor start = activity.executor;
        // Each pass runs the main looper and yields, until both executors have completed as many
        // tasks as they were given. Main-thread callbacks can submit more tasks, so the counts are
        // compared again after every idle.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (start.getCompletedTaskCount() < start.getTaskCount()
                || DesktopUtils.executor.getCompletedTaskCount() < DesktopUtils.executor.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
        // The swap happens only after startup work has drained, so no task started on the old
        // executor is still running.
        activity.executor = new InlineExecutor();
        return activity;
    }

    /** Lets the main looper and the desktop's single store thread finish what was queued. */
    static void settle() throws Exception {
        // Three rounds are made because work finished on one queue can post to another: the looper
        // can submit store tasks, and those can post back to the main looper.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An empty task submitted and awaited can only finish once everything queued before it
            // on the store thread has run.
            DesktopUtils.executor.submit(() -> { }).get();
            // The page's empty slots are stored on the shared pool (SlotInsertTask).
            while (ExecutorFactory.shared.getCompletedTaskCount() < ExecutorFactory.shared.getTaskCount()) {
                Thread.yield();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View root, Class<?> type) {
        // The root itself is tested first, so a root of the wanted type is returned without
        // searching its children.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aClockPlacedFromThePickerShowsOnTheHomePage() throws Exception {
        MainActivity activity = home();
        activity.loadWidgets(0, 10001, false, false, null);
        settle();

        HomeScreenView page = activity.getCurrentPageView();
        assertNotNull(page);
        HomeItem clock = null;
        for (HomeItem item : page.items) {
            if (item.widgetId == 10001) clock = item;
        }
        assertNotNull(clock);
        // The item's view must be attached directly to the page; this is also why the next test
        // can treat the clock's getLeft and getTop as page coordinates.
        View view = page.viewManager.viewFor(clock);
        assertEquals(page, view.getParent());
        assertNotNull(find(view, TextClock.class));
    }

    /** A tap on the clock reaches the page (DesktopView.desktopOnClick), which opens the date settings, and no menu. */
    @Test
    public void aTapOnTheClockOpensTheDateSettings() throws Exception {
        MainActivity activity = home();
        activity.loadWidgets(0, 10001, false, false, null);
        settle();
        HomeScreenView page = activity.getCurrentPageView();
        View clock = null;
        for (HomeItem item : page.items) {
            if (item.widgetId == 10001) clock = page.viewManager.viewFor(item);
        }

        long down = android.os.SystemClock.uptimeMillis();
        // The centre of the clock in the page's coordinates, e.g. left 40 and width 200 give x =
        // 140.
        float x = clock.getLeft() + clock.getWidth() / 2f;
        float y = clock.getTop() + clock.getHeight() / 2f;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The looper is run past the long-press timeout plus 100 ms, so a long press that the up
        // failed to cancel would have fired before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));

        assertEquals("android.settings.DATE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // A tap is no long press: the widget menu stays closed.
        assertEquals(null, page.menuController.pendingView);
    }

    @Test
    public void anUnknownWidgetIdShowsTheClock() {
        MainActivity activity = home();
        ViewItem item = new ViewItem("", "AppWidget", "", "", 0);
        // 424242 matches no widget the code knows, and createWidgetView is expected to fall back
        // to a view containing a TextClock.
        item.widgetId = 424242;

        assertNotNull(find(DesktopUtils.createWidgetView(activity, item), TextClock.class));
    }

    @Test
    public void theBatteryWidgetShowsTheLevelAndFollowsLaterChanges() {
        MainActivity activity = home();
        // Sent as sticky, so the widget sees level 57 and status 2 as soon as it registers, before
        // any further broadcast; the assertions expect "57%" and the charging text.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("status", 2));
        ViewItem item = new ViewItem("", "AppWidget", "", "", 0);
        item.widgetId = 100011;

        View widget = DesktopUtils.createWidgetView(activity, item);
        assertEquals("57%", ((TextView) widget.findViewById(R.id.tv_battery_info)).getText().toString());
        assertEquals(activity.getString(R.string.charging), ((TextView) widget.findViewById(R.id.tv_battery_status)).getText().toString());

        // A plain broadcast, delivered only to registered receivers once the looper runs; status 5
        // with level 100 must switch the status text to the full-battery string.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("status", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.battery_full), ((TextView) widget.findViewById(R.id.tv_battery_status)).getText().toString());
    }
}
