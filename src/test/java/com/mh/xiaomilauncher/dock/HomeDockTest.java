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

    private static void touch(View view, int action, long down, long at, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void longPressAddsAnAppThatATapLaunches() {
        MainActivity home = HomeHarness.openHome();
        HomeDock dock = home.homeDock;
        long down = SystemClock.uptimeMillis();
        touch(dock, MotionEvent.ACTION_DOWN, down, down, 5, 5);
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
        assertEquals("com.example.mail", dock.getItems().get(0).pkg);

        View cell = dock.getChildAt(0);
        long tap = SystemClock.uptimeMillis();
        touch(cell, MotionEvent.ACTION_DOWN, tap, tap, 10, 10);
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
            items.add(new unnamed.DockItem("app.n" + i, "app.n" + i + ".Main", "N" + i, "u" + i, true, 1));
        }
        dock.setItems(items);
        long down = SystemClock.uptimeMillis();
        touch(dock, MotionEvent.ACTION_DOWN, down, down, dock.getWidth() - 2, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(dock, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), dock.getWidth() - 2, 5);
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // The dock menu's change-app entry for slot 1
        com.mh.xiaomilauncher.model.AppDetail slot = new com.mh.xiaomilauncher.model.AppDetail();
        slot.mID = 1;
        new unnamed.AppDetailActionRunnable(home, slot, (byte) 2).run();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, picker.intent.getIntExtra("position", -1));
        Intent picked = new Intent().putExtra("pkg", "com.example.mail").putExtra("activity_info", "com.example.mail.Inbox")
                .putExtra("name", "Mail").putExtra("position", 1);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals(dock.getCapacity(), dock.getItems().size());
        assertEquals("com.example.mail", dock.getItems().get(1).pkg);
        assertEquals("app.n2", dock.getItems().get(2).pkg);
    }

    @Test
    public void flingUpOpensTheAppDrawer() {
        MainActivity home = HomeHarness.openHome();
        HomeDock dock = home.homeDock;
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
        long down = SystemClock.uptimeMillis();
        touch(dock, MotionEvent.ACTION_DOWN, down, down, 5, 90);
        touch(dock, MotionEvent.ACTION_MOVE, down, down + 10, 5, 60);
        touch(dock, MotionEvent.ACTION_MOVE, down, down + 20, 5, 30);
        touch(dock, MotionEvent.ACTION_UP, down, down + 30, 5, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.getState());
    }
}
