package unnamed;

/** The state of a lazy grid's scroll indicator, kept for one ScrollableListState. */
public final class IndicatorState {
    public final ScrollableListState state;

    public IndicatorState(ScrollableListState state) {
        this.state = state;
    }
}
