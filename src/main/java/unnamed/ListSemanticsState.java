/*
 * Pairs a ScrollableListState with an axis flag; when vertical is false, the grid scrolls
 * horizontally.
 */
package unnamed;

/** The accessibility view of a lazy grid: its scroll state and whether it scrolls vertically. */
public final class ListSemanticsState implements SemanticsState {
    public final ScrollableListState state;
    public final boolean vertical;

    public ListSemanticsState(ScrollableListState state, boolean vertical) {
        this.state = state;
        this.vertical = vertical;
    }
}
