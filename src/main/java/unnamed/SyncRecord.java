/*
 * Immutable: SyncStore replaces a record with a new one instead of changing it.
 */
package unnamed;

import java.util.Date;

/** The sync state kept by SyncStore: no sync runs before lastRun. */
public final class SyncRecord {
    public final Date lastRun;

    public SyncRecord(Date lastRun) {
        this.lastRun = lastRun;
    }
}
