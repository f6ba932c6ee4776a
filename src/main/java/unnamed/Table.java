/*
 * Wraps an Index, the lookup that maps a filter index to its rows; Table itself holds no rows.
 */
package unnamed;

/** The rows of a lazy list, indexed by filter index. */
public final class Table {
    public final Index index;

    public Table(Index index) {
        this.index = index;
    }

    /** The rows (a List) that one filter index covers. */
    public interface Index {
        Object lookup(int filterIndex);
    }
}
