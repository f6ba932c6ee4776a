/*
 * Plain holder of a session's user-metadata parts, all typed Object, so code that uses it must
 * cast each field to what it holds.
 */
package unnamed;

/**
 * A session's user metadata: the session id (key), the user id (userRef, an
 * AtomicMarkableReference of String), and the stores it is written to (listener for the
 * user-data file, SyncTask 20; store for the keyed lists, DispatchTask 9).
 */
public final class MapUpdateTask {
    public Object key;
    public Object userRef;
    public Object listener;
    public Object store;
}
