/*
 * Coroutine completion tied to one thread and its ThreadEventLoop. When the coroutine finishes,
 * onComplete unparks that thread so a caller parked waiting for the result can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.locks.LockSupport;

public final class ThreadResumeContinuation extends CoroutineBase {
    public final Thread thread;
    public final ThreadEventLoop continuation;
    public ThreadResumeContinuation(CoroutineScope2 context, Thread thread, ThreadEventLoop continuation) {
        super(context, true);
        this.thread = thread;
        this.continuation = continuation;
    }
    @Override
    public final void onComplete(Object state) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.thread;
        // Wake the blocked thread when completion happens on another thread.
        if (!ObjectUtil.areEqual(currentThread, thread)) {
            LockSupport.unpark(thread);
        }
    }
}
