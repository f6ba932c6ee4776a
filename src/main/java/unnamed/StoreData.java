/*
 * Marks a store state whose data has been read. It carries only the version it inherits.
 */
package unnamed;

/** A data store state that holds data read at its version. */
public final class StoreData extends StoreState {
    public StoreData(int version) {
        super(version);
    }
}
