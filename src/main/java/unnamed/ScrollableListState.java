/*
 * An immutable record that ties a lazy grid's scroll state to its layout. All six fields are set
 * once in the constructor, and all but the two modifier chains are typed only as Object.
 */
package unnamed;

/**
 * The scroll state of a lazy grid and the pieces its layout attaches: the modifiers that let the
 * state remeasure and wait for layout, the indicator and bounds state, the interactions and the
 * item prefetcher.
 */
public final class ScrollableListState {
    public final ModifierChain measureModifier;
    public final ModifierChain awaitModifier;
    public final Object scrollIndicatorState;
    public final Object boundsInfo;
    public final Object interactionSource;
    public final Object prefetchState;

    /**
     * No argument is checked; a null is stored as given.
     */
    public ScrollableListState(ModifierChain measureModifier, ModifierChain awaitModifier, Object scrollIndicatorState, Object boundsInfo, Object interactionSource, Object prefetchState) {
        this.measureModifier = measureModifier;
        this.awaitModifier = awaitModifier;
        this.scrollIndicatorState = scrollIndicatorState;
        this.boundsInfo = boundsInfo;
        this.interactionSource = interactionSource;
        this.prefetchState = prefetchState;
    }
}
