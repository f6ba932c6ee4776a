/*
 * Static AtomicReferenceFieldUpdater instances that give compare-and-set access to named volatile
 * fields of WaiterNode and ChannelState without wrapping each field in an atomic object. Each one
 * is built once at class load by reflecting on the field name. That name must be a volatile field
 * of exactly the declared type, or class initialization fails.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Atomic access to the fields of WaiterNode and ChannelState (used by AppPrefs' FutureAtomics methods). */
public final class WaiterUpdaters {
    public static final AtomicReferenceFieldUpdater<WaiterNode, Thread> WAITER_THREAD =
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "waiter");
    public static final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> WAITER_NEXT =
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next");
    /**
     * FAILED_NEXT updates the waiters head of ChannelState, not a node's next link.
     */
    public static final AtomicReferenceFieldUpdater<ChannelState, WaiterNode> FAILED_NEXT =
            AtomicReferenceFieldUpdater.newUpdater(ChannelState.class, WaiterNode.class, "waiters");
    public static final AtomicReferenceFieldUpdater<ChannelState, StateNode> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ChannelState.class, StateNode.class, "listeners");
    public static final AtomicReferenceFieldUpdater<ChannelState, Object> FAILED_VALUE =
            AtomicReferenceFieldUpdater.newUpdater(ChannelState.class, Object.class, "value");
}
