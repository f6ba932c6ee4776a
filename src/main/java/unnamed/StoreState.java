/*
 * Base for store states; it fixes the data version at construction.
 */
package unnamed;

/** The state of a data store as its readers see it: the version of the data it was read at. */
public class StoreState {
    public final int version;

    public StoreState(int version) {
        this.version = version;
    }
}
