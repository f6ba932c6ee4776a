/*
 * Posts each task to the handler's queue, so it runs later on that looper's thread, even when
 * execute is called from that thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs each task on the thread of its handler's looper. */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
