/*
 * Thread factory that wraps every task so it runs with the configured priority and optional
 * policy, and names each thread from a shared counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes named background threads that run each task at priority, under threadPolicy when one is
 * given (SwitchRunnable kind 13 sets both on the new thread before the task).
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public PriorityThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(new SwitchRunnable(this, task, (byte) 13));
        // getAndIncrement is atomic, so concurrent calls get distinct numbers starting at 0:
        // prefix "Io" gives "Io Thread #0", then "Io Thread #1"; Locale.ROOT keeps the digits
        // ASCII.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", this.namePrefix, this.threadCount.getAndIncrement()));
        return thread;
    }
}
