/*
 * Keeps a plain list of waiters; only remove is shown, and it locks on the registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Waiters registered until they run or are removed (DispatchFunction kinds 0 and 15). */
public final class WaiterRegistry {
    public final List<Object> waiters = new ArrayList<>();

    public synchronized void remove(Object waiter) {
        // List.remove(Object) drops only the first equal element, so a second registration of the
        // same waiter stays in the list.
        waiters.remove(waiter);
    }
}
