/*
 * Tests bind a gesture to an action in the gesture table, feed synthetic touch events to the home
 * pager and check the result: the drawer expanded, the control center open, or launcher settings
 * started. Because the binding is looked up on the shared pool and the outcome is posted to the
 * main thread, settle() waits for both before any assertion. bind() replaces any earlier row for
 * the gesture, including the swipe-down binding start-up makes on a fresh install. One test
 * changes the binding while the home is paused and checks that resuming picks it up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A gesture on the home pages runs the action the user bound to it. */
@RunWith(RobolectricTestRunner.class)
public class HomeGesturesTest {

    /** The home screen once its start-up work (which binds swipe down on a fresh install) is done. */
    private static MainActivity home() {
        return HomeHarness.openHome();
    }

    private static void bind(String gesture, String action) {
        GestureEntry entry = new GestureEntry();
        entry.set("", gesture, "function", action, "", "", false, true);
        // Deleting by name first leaves exactly one row per gesture, whatever start-up or an
        // earlier test stored.
        FileExplorerApp.getDatabase().getGestureDao().deleteByName(gesture);
        FileExplorerApp.getDatabase().getGestureDao().insertAll(new GestureEntry[]{entry});
    }

    private static void touch(View pager, int action, long time, float x, float y) {
        long down = SystemClock.uptimeMillis();
        // The event time is the down time plus the given offset, so the offset is what gesture
        // detection sees as elapsed milliseconds.
        MotionEvent event = MotionEvent.obtain(down, down + time, action, x, y, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the lookup on the shared pool and what it posts to the main thread finish. */
    private static void settle() {
        // Each round waits until completed tasks catch up with queued ones, then runs the main
        // thread's queue, which may queue further pool work.
        for (int i = 0; i < 3; i++) {
            while (ExecutorFactory.shared.getCompletedTaskCount() < ExecutorFactory.shared.getTaskCount()) {
                Thread.yield();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aDoubleTapBoundToTheDrawerOpensIt() {
        MainActivity activity = home();
        bind("Double tap", "Open app drawer");

        touch(activity.pager, MotionEvent.ACTION_DOWN, 0, 50, 50);
        touch(activity.pager, MotionEvent.ACTION_UP, 50, 50, 50);
        // The second down comes 100 ms after the up and 150 ms after the first down, at the same
        // point, so the pair reads as a double tap.
        touch(activity.pager, MotionEvent.ACTION_DOWN, 150, 50, 50);
        settle();

        assertEquals(View.VISIBLE, activity.appDrawerView.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.appDrawerBehavior.getState());
    }

    private static void swipeDown(View pager) {
        touch(pager, MotionEvent.ACTION_DOWN, 0, 50, 50);
        touch(pager, MotionEvent.ACTION_MOVE, 10, 50, 250);
        // Pulling 400 px within 20 ms makes this a fast downward swipe.
        touch(pager, MotionEvent.ACTION_UP, 20, 50, 450);
        settle();
    }

    @Test
    public void onAFreshInstallASwipeDownOpensTheControlCenter() {
        MainActivity activity = home();

        swipeDown(activity.pager);

        assertTrue(activity.controlCenter.isOpen());
    }

    /** The pull-down release (MainActivity.onPullDownReleased) follows the binding as it is when the home returns. */
    @Test
    public void aSwipeDownBindingChangedElsewhereIsReadWhenTheHomeReturns() {
        // The database is closed before the activity is built directly, not through home(), so
        // this test controls pause and resume itself.
        FileExplorerApp.closeDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        HomeHarness.settle(activity);
        controller.pause();
        // The binding changes while the home is paused, so only a read on resume can see it.
        bind("Swipe down", "Do nothing");
        controller.resume();
        HomeHarness.settle(activity);
        // The release handler is called directly instead of through touch events, isolating the
        // binding read from gesture detection.
        activity.onPullDownReleased();
        assertFalse(activity.controlCenter.isOpen());

        controller.pause();
        bind("Swipe down", "Open control center");
        controller.resume();
        HomeHarness.settle(activity);
        activity.onPullDownReleased();

        assertTrue(activity.controlCenter.isOpen());
    }

    @Test
    public void aFastSwipeDownRunsItsActionAndASlowOneNothing() {
        MainActivity activity = home();
        bind("Swipe down", "Open launcher settings");

        touch(activity.pager, MotionEvent.ACTION_DOWN, 0, 50, 50);
        // This drag moves only 20 px over 2000 ms, far slower than swipeDown's 400 px in 20 ms, so
        // no activity may start.
        touch(activity.pager, MotionEvent.ACTION_MOVE, 1000, 50, 60);
        touch(activity.pager, MotionEvent.ACTION_UP, 2000, 50, 70);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        swipeDown(activity.pager);
        assertEquals(LauncherSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two fingers gap apart around x = 160, y = 200 (pointer 1 goes down or up with such an action). */
    private static void pinch(View pager, int action, long time, float gap) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            // Fingers sit gap/2 either side of x = 160; with gap 40 they are at x = 140 and x =
            // 180, matching the first touch at x = 140.
            at[i].x = 160 + (i == 0 ? -gap : gap) / 2;
            at[i].y = 200;
        }
        long down = SystemClock.uptimeMillis();
        // The event carries two pointers with no meta or button state, precision 1 on both axes,
        // and zero device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(down, down + time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aPinchOutRunsItsAction() {
        MainActivity activity = home();
        bind("Pinch out", "Open launcher settings");

        touch(activity.pager, MotionEvent.ACTION_DOWN, 0, 140, 200);
        // The pointer index is shifted into the action bits, marking pointer 1 as the finger going
        // down.
        pinch(activity.pager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 40);
        for (int step = 1; step <= 5; step++) {
            // The gap grows by 50 per step, from 90 to 290 over 100 ms.
            pinch(activity.pager, MotionEvent.ACTION_MOVE, 20L * step, 40 + 50 * step);
        }
        // The fingers ease back a little before lifting: the pinch as a whole still opened.
        pinch(activity.pager, MotionEvent.ACTION_MOVE, 120, 270);
        pinch(activity.pager, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 270);
        // Lifting the last finger ends the gesture; the pinch action is only expected after this
        // and settle().
        touch(activity.pager, MotionEvent.ACTION_UP, 200, 15, 200);
        settle();

        assertEquals(LauncherSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
