/*
 * Both accessors lock the store, so a record set by SyncGate.finish on one thread is seen by
 * current() on another.
 */
package unnamed;

import java.util.Date;

/** Holds the current SyncRecord of a SyncGate. */
public final class SyncStore {
    public SyncRecord record = new SyncRecord(new Date(0L));

    public synchronized SyncRecord current() {
        return record;
    }

    public synchronized void set(SyncRecord record) {
        this.record = record;
    }
}
