/*
 * An immutable navigation history, made of a merged list and a current index, with value equality,
 * hashing and a readable toString.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final int currentIndex;
    public final List mergedHistory;

    /**
     * The empty history uses index -1.
     */
    public NavigationEventHistory() {
        this(-1, kotlin.collections.EmptyList.INSTANCE);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavigationEventHistory.class != obj.getClass()) {
            return false;
        }
        NavigationEventHistory navigationEventHistory = (NavigationEventHistory) obj;
        return this.currentIndex == navigationEventHistory.currentIndex && ObjectUtil.areEqual(this.mergedHistory, navigationEventHistory.mergedHistory);
    }

    public final int hashCode() {
        // Combines the list hash with 31 times the index. For example, index 2 adds 62.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }

    /**
     * Accepts only an empty list with index -1, or a non-empty list with 0 <= index < size. For
     * example, a 3-element list with index 3, or with index -1, fails with an IllegalState error
     * whose message shows the list's index range.
     */
    public NavigationEventHistory(int i, List list) {
        this.mergedHistory = list;
        this.currentIndex = i;
        if (list.isEmpty() && i == -1) {
            return;
        }
        if (!list.isEmpty() && i >= 0 && i < list.size()) {
            return;
        }
        Failures.illegalState(kotlin.collections.CollectionsKt.getIndices(list) + "'.", HashUtil.concat("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '",
                i, "', bounds = '"));
        throw null;
    }
}
