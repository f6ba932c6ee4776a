package unnamed;

/** The monitor a SavedStateController holds while its providers are read or changed. */
public final class SyncLock {
}
