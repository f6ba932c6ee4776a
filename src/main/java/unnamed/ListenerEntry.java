/*
 * Per-listener bookkeeping: the listener, a set of the events sent to it, and two flags. Because
 * flags is a HashSet, an event sent twice before a flush is recorded once.
 */
package unnamed;

import java.util.HashSet;

/**
 * One listener of a listener set: the events it has been sent since the last flush (flags),
 * whether a flush is due, and whether it was released (then it gets nothing more).
 */
public final class ListenerEntry {
    public final Object listener;
    public final HashSet<Integer> flags = new HashSet<>();
    public boolean pendingFlush;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
