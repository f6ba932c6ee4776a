/*
 * Declares the atomic operations used to change a future's state: plain sets for a waiter node's
 * thread and next link, compare-and-set on the future's waiter list, state and value, and the
 * takeWaiter and takeState operations on the future.
 */
package unnamed;

/** The atomic steps a future's state is changed with (AppPrefs does them through WaiterUpdaters). */
public interface FutureAtomics {
    void setWaiterThread(WaiterNode node, Thread thread);

    void setWaiterNext(WaiterNode node, WaiterNode next);

    boolean compareAndSetNext(ChannelState future, WaiterNode expect, WaiterNode update);

    boolean compareAndSetState(ChannelState future, StateNode expect, StateNode update);

    WaiterNode takeWaiter(ChannelState future);

    StateNode takeState(ChannelState future);

    boolean compareAndSetValue(ChannelState future, Object expect, Object update);
}
