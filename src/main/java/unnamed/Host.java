/*
 * Holds an optional event log; while it is null, no event is recorded.
 */
package unnamed;

/** Host of a web view session; errors go to its event log when one is set (FolderCreateTask kind 17). */
public final class Host {
    /** Records an event as alternating keys and values. */
    public interface EventLog {
        /**
         * Arguments alternate key and value, so an even count is expected.
         */
        void report(String... keysAndValues);
    }

    public EventLog eventLog;
}
