/*
 * Holds the close state of one database. The flag and the count are atomics, so threads can check
 * and change them without a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Close state of one database: the open helper, whether it was closed, and how many operations
 * run on it now (closing waits for that count to reach zero).
 */
public final class DatabaseCloser {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final OpenHelper openHelper;

    public DatabaseCloser(OpenHelper openHelper) {
        this.openHelper = openHelper;
    }
}
