/*
 * An immutable bundle of what a row load needs, set once in the constructor. entries is a raw
 * List, so the types of its elements are not checked when it is read.
 */
package unnamed;

import java.util.List;

/** What a row is loaded for: the query's state, the rows of the filter index and their table. */
public final class RowQuery {
    public final Object parent;
    public final RowState state;
    public final List entries;
    public final int filterIndex;
    public final Table table;

    public RowQuery(Object parent, RowState state, List entries, int filterIndex, Table table) {
        this.parent = parent;
        this.state = state;
        this.entries = entries;
        this.filterIndex = filterIndex;
        this.table = table;
    }
}
