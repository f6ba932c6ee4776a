package unnamed;

/**
 * The device status read for watch faces each minute (DeviceStateTracker.statusSnapshot); what
 * fills it is not in this tree.
 */
public final class StatusSnapshot {
}
