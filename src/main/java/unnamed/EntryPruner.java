/*
 * Callback that removes unwanted entries from a SwitchableCollection in place.
 */
package unnamed;

/** Removes the entries of a collection that are no longer wanted. */
public interface EntryPruner {
    void pruneEntries(SwitchableCollection collection);
}
