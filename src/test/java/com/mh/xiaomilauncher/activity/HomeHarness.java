/*
 * Test helper that opens MainActivity and waits out its background work. openHome builds the
 * activity from a HOME intent and calls settle. settle runs six passes over the activity's
 * executors, the static backgroundExecutor, DesktopUtils.executor and ExecutorFactory.shared.
 * swipe dispatches a three-event gesture, then runs three passes on the shared pool only. park
 * blocks the test thread until the given number of pool workers meet it at a barrier.
 */
package com.mh.xiaomilauncher.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import com.mh.xiaomilauncher.FileExplorerApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the home screen as the HOME key does and lets its background work finish: each pass
 * parks every worker of the activity's executors on a barrier (so all work queued before has
 * run), then runs what they posted to the main looper.
 */
public final class HomeHarness {

    public static MainActivity openHome() {
        // The database handle is static: drop one a previous test opened in its own files.
        FileExplorerApp.closeDatabase();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        settle(activity);
        return activity;
    }

    public static void settle(MainActivity activity) {
        // Six passes let chains of work, where a background task posts to main and main queues
        // more background work, advance several hops. A longer chain would not finish here.
        for (int pass = 0; pass < 6; pass++) {
            // Each worker count must equal that pool's thread count. With fewer, the barrier could
            // fill while another thread is still busy. With more, the extra barrier tasks wait
            // behind blocked workers until the 20-second timeout fails.
            park(activity.executor, activity.executor.getCorePoolSize());
            park(activity.iconExecutor, 2);
            park(MainActivity.backgroundExecutor, 1);
            park(unnamed.DesktopUtils.executor, 1);
            park(unnamed.ExecutorFactory.shared, unnamed.ExecutorFactory.shared.getCorePoolSize());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A quick vertical swipe on the view, from fromY to toY at x 50; the gesture's action (looked up on the shared pool) runs. */
    public static void swipe(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        // Each row holds the action, a time offset in milliseconds after down, and y. The move
        // event lands halfway between fromY and toY.
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0, fromY}, {MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2},
                {MotionEvent.ACTION_UP, 20, toY}};
        for (float[] step : steps) {
            // x is fixed at 50 and meta state at 0; the event is recycled once it has been
            // dispatched.
            MotionEvent event = MotionEvent.obtain(down, down + (long) step[1], (int) step[0], 50, step[2], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        for (int pass = 0; pass < 3; pass++) {
            park(unnamed.ExecutorFactory.shared, unnamed.ExecutorFactory.shared.getCorePoolSize());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void park(ExecutorService executor, int workers) {
        // A missing or shut-down pool has nothing to wait for, and execute on a shut-down pool
        // would be rejected.
        if (executor == null || executor.isShutdown()) {
            return;
        }
        // One party per worker plus the test thread, which arrives last.
        CyclicBarrier barrier = new CyclicBarrier(workers + 1);
        for (int i = 0; i < workers; i++) {
            // Each barrier task holds one worker. While every worker is held at once, none can
            // still be running earlier work.
            executor.execute(() -> await(barrier));
        }
        await(barrier);
    }

    private static void await(CyclicBarrier barrier) {
        try {
            // Bounded wait: work that hangs fails the test after 20 seconds instead of blocking
            // it.
            barrier.await(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("background work did not finish", e);
        }
    }
}
