/*
 * Adapts WorkManager's SystemIdInfo row so that the local query code can build one from a work
 * spec id and a system id.
 */
package unnamed;

import androidx.work.impl.model.SystemIdInfo;

/**
 * A row of the SystemIdInfo table, kept by its work spec id (ActionModeCallbackHolder.findByKey,
 * saveAll): WorkManager's SystemIdInfo, the system id a work spec was scheduled under.
 */
public class StoredRecord extends SystemIdInfo {

    public StoredRecord(String workSpecId, int systemId) {
        super(workSpecId, systemId);
    }
}
