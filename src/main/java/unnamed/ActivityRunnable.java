/*
 * Defers one of two calls on the main activity, picked by the kind byte, passing a stored page
 * index and follow-up task through to it.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final int index;
    public final Runnable task;

    public ActivityRunnable(MainActivity activity, int i, Runnable task, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = i;
        this.task = task;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Runnable task = this.task;
        int index = this.index;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                boolean adsRemoved = MainActivity.adsRemoved;
                // Kind 0 moves to the next index, so with index 2 the page check runs for index 3
                // with the same task.
                activity.runAfterPageCheck(index + 1, task);
                return;
            }
            // Any other kind passes the index unchanged, with 0 as the second argument.
            default: {
                boolean adsRemoved = MainActivity.adsRemoved;
                activity.runOnScreen(index, 0, task);
            }
        }
    }
}
