/*
 * Holds a single shared helper instance whose setWaiter stores the thread in the node's waiter
 * field, beside one global flag.
 */
package unnamed;

/** Shared helpers of the wait queues: how a waiter thread is stored on a WaiterNode. */
public final class Concurrency {
    /** When set, ErrorState keeps no shared instances. */
    public static boolean useFallback;
    public static final Concurrency unsafe = new Concurrency();

    public final void setWaiter(WaiterNode node, Thread thread) {
        node.waiter = thread;
    }
}
