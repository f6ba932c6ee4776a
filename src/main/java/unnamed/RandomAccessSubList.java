/*
 * Marks the sublist view as RandomAccess and leaves all other behavior to SubListView.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends SubListView implements RandomAccess {
    public RandomAccessSubList(ListOwner owner, Object value, List fullList, SubListView parent) {
        super(owner, value, fullList, parent);
    }
}
