/*
 * Named task whose runTask does one of three jobs, chosen by the kind byte: flushing and
 * compacting a JournalFile, evicting idle CacheEntry objects from a Scope's queue, or firing a
 * TaskBlock. Each branch casts payload without checking, so the payload's type must match the
 * kind. The result is -1, 0 or a nanosecond value derived from the scope's epochNanos.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CacheMaintenanceTask extends BaseTask {
    /**
     * Selects the branch in runTask: 0 is journal upkeep, 1 is cache eviction, and any other value
     * fires a TaskBlock.
     */
    public final byte kind;
    public final Object payload;

    public CacheMaintenanceTask(Object payload, String name, byte kind) {
        super(name, true);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind at 2, which falls to the default branch, so runTask fires the given TaskBlock.
     */
    public CacheMaintenanceTask(String name, TaskBlock resultSender) {
        super(name, true);
        this.kind = 2;
        this.payload = resultSender;
    }

    @Override
    public long runTask() {
        switch (kind) {
            case 0:
                JournalFile jf = (JournalFile) payload;
                // The whole journal step holds the JournalFile's monitor, so the flush, the
                // compaction and any writer replacement are not interleaved with other code that
                // locks the same file.
                synchronized (jf) {
                    // A journal that was never opened or is already closed is skipped with -1.
                    if (!jf.opened || jf.closed) {
                        return -1L;
                    }

                    try {
                        jf.flush();
                    } catch (IOException ioe) {
                        // A failed flush only sets writeFailed; compaction is still attempted
                        // afterwards.
                        jf.writeFailed = true;
                    }

                    try {
                        if (jf.needsCompaction()) {
                            jf.compact();
                            // The operation counter restarts only after a compaction that did not
                            // throw.
                            jf.operationCount = 0;
                        }
                    } catch (IOException ioe) {
                        // After a failed compaction the current writer, if any, is closed quietly
                        // and replaced by a writer over a new BufferSink.
                        jf.compactFailed = true;
                        JournalWriter writer = jf.writer;
                        if (writer != null) {
                            Closeables.closeQuietly(writer);
                        }
                        BufferSink out = new BufferSink();
                        jf.writer = new JournalWriter(out);
                    }

                    return -1L;
                }

            case 1:
                Scope ee = (Scope) payload;
                long now = System.nanoTime();
                // Entries idle since before this instant have outlived the keep-alive window
                long leastRecentlyUsed = now - ee.epochNanos + 1L;

                int notInUseCount = 0;
                CacheEntry oldestIdle = null;
                long oldestIdleEnd = Long.MAX_VALUE;
                int inUseCount = 0;
                CacheEntry expired = null;

                // Each entry is checked under its own lock. An idle entry becomes the expired
                // candidate whenever its lastAccess is below the running threshold, which then
                // drops to that value. For example, with now 1000 and epochNanos 300 the threshold
                // is 701, and idle entries at 650 and then 600 leave 600 as the candidate.
                Iterator it = ((ConcurrentLinkedQueue) ee.entries).iterator();
                while (it.hasNext()) {
                    CacheEntry entry = (CacheEntry) it.next();
                    synchronized (entry) {
                        if (ee.remainingTime(entry, now) > 0) {
                            inUseCount++;
                        } else {
                            long currentEnd = entry.lastAccess;
                            if (currentEnd < leastRecentlyUsed) {
                                expired = entry;
                                leastRecentlyUsed = currentEnd;
                            }
                            notInUseCount++;
                            if (currentEnd < oldestIdleEnd) {
                                oldestIdle = entry;
                                oldestIdleEnd = currentEnd;
                            }
                        }
                    }
                }

                // If nothing is past the threshold but more than five entries are idle, the oldest
                // idle entry is evicted anyway. With five or fewer idle entries, nothing is
                // evicted on this pass.
                if (expired == null) {
                    if (notInUseCount > 5) {
                        leastRecentlyUsed = oldestIdleEnd;
                        expired = oldestIdle;
                    } else {
                        leastRecentlyUsed = -1L;
                        expired = null;
                    }
                }

                if (expired != null) {
                    // The candidate is checked again under its lock. If it has pending work, or
                    // its lastAccess changed since the scan, it stays in the queue and 0 is
                    // returned.
                    synchronized (expired) {
                        if (!expired.pending.isEmpty()) {
                            return 0L;
                        }

                        if (expired.lastAccess != leastRecentlyUsed) {
                            return 0L;
                        }

                        // Setting evicted and removing the entry from the queue both happen under
                        // the entry's lock; the resource is disposed only after that lock is
                        // released.
                        expired.evicted = true;
                        ((ConcurrentLinkedQueue) ee.entries).remove(expired);
                    }

                    Disposer.dispose(expired.resource);
                    // When this eviction empties the queue, the scope's Wakeup is rescheduled
                    // through its lock object if it is still pending.
                    if (((ConcurrentLinkedQueue) ee.entries).isEmpty()) {
                        Wakeup wakeup = ((Wakeup) ee.timerCell);
                        synchronized (wakeup.lock) {
                            if (wakeup.isPending()) {
                                wakeup.lock.reschedule(wakeup);
                            }
                        }
                    }
                    return 0L;
                } else {
                    // With no eviction, the result is the time until the oldest idle entry reaches
                    // the threshold. For example, now 1000, epochNanos 300 and oldestIdleEnd 900
                    // give 900 + 300 - 1000 = 200.
                    if (oldestIdle != null) {
                        return oldestIdleEnd + ee.epochNanos - now;
                    } else {
                        // A queue holding only in-use entries returns the full epochNanos; an
                        // empty queue returns -1.
                        return inUseCount > 0 ? ee.epochNanos : -1L;
                    }
                }

            default:
                ((TaskBlock) payload).fire();
                return -1L;
        }
    }
}
