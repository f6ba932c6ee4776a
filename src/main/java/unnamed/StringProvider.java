/*
 * Holds mutable state for fetching ad signals, with no constructor; the code that uses it assigns
 * every field before reading it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The ad signal source behind TypedHolder kind 1: the pending client in holder, the timeouts to
 * wait for it, the last signals kept as a fallback, and the recorder of each wait.
 */
public final class StringProvider {
    public ScopeHandle scopeHandle;
    public MetricsRecorder recorder;
    // When the fallback signals were last stored, and whether they may be used at all.
    public long lastUpdate;
    public boolean active;
    public long maxAge;
    public StateHolder holder;
    public long timeout;
    public long fallbackTimeout;
    /**
     * Holds the last signals, stored atomically so that they can be read and replaced from
     * different threads without a lock.
     */
    public final AtomicReference fallback = new AtomicReference();
    public EventRouter router;
}
