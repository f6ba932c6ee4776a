/*
 * An enum singleton executor that compares loopers to choose between running on the caller's stack
 * and queueing on the main handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread: inline when already there, else posted (JsonParser2.loadNativeAd). */
public enum MainExecutor implements Executor {
    INSTANCE;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // On the main thread the task finishes before execute returns; from other threads it runs
        // later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
