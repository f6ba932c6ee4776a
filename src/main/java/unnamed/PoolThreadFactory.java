/*
 * A thread factory for one named pool. Every thread it makes wraps its runnable in a
 * TaskDispatcher and gets a numbered name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of an image-loading pool; each runs its task through TaskDispatcher kind 10,
 * which forbids network access on the thread when preventNetworkOperations is set.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean preventNetworkOperations;
    /**
     * All newThread calls share this counter, so threads created at the same time still get
     * distinct numbers, starting at 0.
     */
    public final AtomicInteger threadNum = new AtomicInteger();

    public PoolThreadFactory(String name, boolean preventNetworkOperations) {
        this.name = name;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Each name joins a fixed prefix, the pool name and getAndIncrement, so the threads are
        // numbered 0, 1, 2 in the order they are created.
        return new Thread(new TaskDispatcher(runnable, this, (byte) 10), "glide-" + this.name + "-thread-" + this.threadNum.getAndIncrement());
    }
}
