/*
 * Drives HomeDock on a home opened by HomeHarness with synthetic touch events and
 * AppDetailActionRunnable, the runnable behind the dock menu entries. A long press on free room
 * starts AppsListActivity for a result with request code 11, and the returned pkg, activity and
 * name become a new dock item that a tap launches; with a full dock the long press starts nothing,
 * and a pick carrying a position replaces only that slot. The items outlive the home, since a
 * reopened one shows the same five, and a default slot opens the app stored in the task-bar table.
 * A vertical fling on the dock expands the drawer sheet.
 */
package com.mh.xiaomilauncher.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The dock: a long press asks for an app to add, the picked app is shown and a tap launches it; a fling up opens the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeDockTest {

    /**
     * Every event of one gesture must share the down time so the dock sees a single gesture; each
     * event is recycled after dispatch.
     */
    private static void touch(View view, int action, long down, long at, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * An AppDetail whose mID is the dock slot index the menu action works on.
     */
    private static com.mh.xiaomilauncher.model.AppDetail slot(int index) {
        com.mh.xiaomilauncher.model.AppDetail slot = new com.mh.xiaomilauncher.model.AppDetail();
        slot.mID = index;
        return slot;
    }

    @Test
    public void longPressAddsAnAppThatATapLaunches() {
        MainActivity home = HomeHarness.openHome();
        HomeDock dock = home.homeDock;
        // The dock menu's remove entry makes room among the default slots.
        while (!dock.hasRoom()) {
            // Slot 0 each time, until hasRoom reports a free cell.
            new unnamed.AppDetailActionRunnable(home, slot(0), (byte) 3).run();
        }
        long down = SystemClock.uptimeMillis();
        touch(dock, MotionEvent.ACTION_DOWN, down, down, 5, 5);
        // Advancing the clock past the long-press timeout lets the posted long-press callback run
        // before the UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(dock, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), 5, 5);

        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppsListActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("dock:add", picker.intent.getStringExtra("name"));
        assertEquals(11, picker.requestCode);

        Intent picked = new Intent().putExtra("pkg", "com.example.mail").putExtra("activity_info", "com.example.mail.Inbox")
                .putExtra("name", "Mail").putExtra("userId", "u0").putExtra("isCurrentUser", true);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        HomeHarness.settle(home);
        // The picked app is appended as the last item.
        int added = dock.getItems().size() - 1;
        assertEquals("com.example.mail", dock.getItems().get(added).pkg);

        View cell = dock.getChildAt(added);
        long tap = SystemClock.uptimeMillis();
        touch(cell, MotionEvent.ACTION_DOWN, tap, tap, 10, 10);
        // A 50 ms press and release at one point is a tap on the cell, which launches its
        // activity.
        touch(cell, MotionEvent.ACTION_UP, tap, tap + 50, 10, 10);

        Intent launched = shadowOf(home).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("com.example.mail.Inbox", launched.getComponent().getClassName());
    }

    @Test
    public void aFullDockOffersNoPickerAndAPickForASlotReplacesIt() {
        MainActivity home = HomeHarness.openHome();
        HomeDock dock = home.homeDock;
        java.util.ArrayList<unnamed.DockItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < dock.getCapacity(); i++) {
            // DOCK_APP items fill the dock to its capacity.
            items.add(new unnamed.DockItem("app.n" + i, "app.n" + i + ".Main", "N" + i, "u" + i, true, unnamed.ErrorLogger.DOCK_APP));
        }
        dock.setItems(items);
        long down = SystemClock.uptimeMillis();
        // The press lands near the dock's right edge, where a free cell would be.
        touch(dock, MotionEvent.ACTION_DOWN, down, down, dock.getWidth() - 2, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(dock, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), dock.getWidth() - 2, 5);
        // A full dock starts no picker.
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // The dock menu's change-app entry for slot 1
        new unnamed.AppDetailActionRunnable(home, slot(1), (byte) 2).run();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The change-app entry passes the slot as position, and the result carries it back.
        assertEquals(1, picker.intent.getIntExtra("position", -1));
        Intent picked = new Intent().putExtra("pkg", "com.example.mail").putExtra("activity_info", "com.example.mail.Inbox")
                .putExtra("name", "Mail").putExtra("position", 1);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The count is unchanged and slot 2 is left in place, so the pick replaced slot 1 rather
        // than inserting.
        assertEquals(dock.getCapacity(), dock.getItems().size());
        assertEquals("com.example.mail", dock.getItems().get(1).pkg);
        assertEquals("app.n2", dock.getItems().get(2).pkg);
    }

    @Test
    public void theDefaultSlotsAndAPickedAppAreKeptWhenTheHomeIsReopened() {
        MainActivity home = HomeHarness.openHome();
        java.util.List<unnamed.DockItem> slots = home.homeDock.getItems();
        assertEquals(5, slots.size());
        // Across the 320 dp screen four 72 dp cells fit (and 4 dp each): four of the five show.
        assertEquals(4, home.homeDock.getChildCount());
        // Kinds 1 to 5 in slot order.
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, slots.get(i).kind); // call, messages, store, camera, this PC
        }
        new unnamed.AppDetailActionRunnable(home, slot(2), (byte) 2).run();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("pkg", "com.example.mail")
                .putExtra("activity_info", "com.example.mail.Inbox").putExtra("name", "Mail").putExtra("position", 2));

        // A second home reads the saved items, keeping the four default kinds and the app picked
        // into slot 2.
        HomeDock dock = HomeHarness.openHome().homeDock;
        assertEquals(5, dock.getItems().size());
        assertEquals(1, dock.getItems().get(0).kind);
        assertEquals(unnamed.ErrorLogger.DOCK_APP, dock.getItems().get(2).kind);
        assertEquals("com.example.mail", dock.getItems().get(2).pkg);
        assertEquals(5, dock.getItems().get(4).kind);
    }

    @Test
    public void aDefaultSlotOpensItsTaskBarApp() {
        HomeHarness.openHome();
        unnamed.TaskBarAppData call = new unnamed.TaskBarAppData();
        // A call row pointing at the dialer activity.
        call.set("", "call", "com.example.dialer", "com.example.dialer.Main", false, true, "Dialer");
        unnamed.TaskBarAppDao dao = com.mh.xiaomilauncher.FileExplorerApp.getDatabase().getTaskBarAppDao();
        // Inserts the row before the next home starts, so the Phone slot can find it.
        unnamed.DatabaseUtils.execute((com.mh.xiaomilauncher.DB.AppDatabase_Impl) dao.database, false, true,
                new unnamed.DbInsertTask(dao, new unnamed.TaskBarAppData[]{call}, (byte) 20));
        MainActivity home = HomeHarness.openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the task-bar rows load 2 s after the start
        HomeHarness.settle(home);

        home.homeDock.getChildAt(0).performClick(); // the Phone slot
        HomeHarness.settle(home);

        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The Phone slot starts the activity from the stored call row.
        assertEquals("com.example.dialer.Main", started.getComponent().getClassName());
    }

    @Test
    public void flingUpOpensTheAppDrawer() {
        MainActivity home = HomeHarness.openHome();
        HomeDock dock = home.homeDock;
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
        long down = SystemClock.uptimeMillis();
        // Finger moves from y 90 to y 0 in 30 ms, 30 px per 10 ms, enough speed to count as a
        // fling up.
        touch(dock, MotionEvent.ACTION_DOWN, down, down, 5, 90);
        touch(dock, MotionEvent.ACTION_MOVE, down, down + 10, 5, 60);
        touch(dock, MotionEvent.ACTION_MOVE, down, down + 20, 5, 30);
        touch(dock, MotionEvent.ACTION_UP, down, down + 30, 5, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The fling expands the bottom sheet that holds the drawer.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
    }
}
