/*
 * Callers use applyPair on targets and removeListener to detach a task.
 */
package unnamed;

/** A slot of observers: applies a pair to a target, and drops a task's listener. */
public interface ObserverSlot {
    void applyPair(Object target);

    void removeListener(TaskImpl task);
}
