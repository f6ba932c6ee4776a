/*
 * One call: the index of the entry to select.
 */
package unnamed;

/** Told which entry of a list to select (MultiTaskRunnable kind 1: the dock slot of an app). */
public interface SelectionCallback {
    void select(int index);
}
