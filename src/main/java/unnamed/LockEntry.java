/*
 * Holds a reentrant lock with a plain int counter beside it; updating the counter is left to the
 * code that shares the entry.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A per-key write lock and how many threads hold or wait for it. */
public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
