/*
 * Adds scrolling to a modifier chain by appending one Element that carries the scroll state,
 * orientation, overscroll host, enabled flag, fling spec, interaction source and scroll behavior.
 * The Element only stores these values; whatever reads the chain acts on them.
 */
package unnamed;

/** The modifier that makes a lazy grid scroll by drag and fling. */
public final class GestureModifiers {
    public static ModifierChain scrollableWith(ModifierChain modifier, ScrollableListState state, LayoutOrientation orientation, OverscrollHost overscroll, boolean enabled, FlingSpec fling, Object interactionSource, ScrollBehavior behavior) {
        // Every argument goes into the element unchanged and nothing is checked here, so a null
        // state or orientation only surfaces where the element is read.
        return modifier.then(new Element(state, orientation, overscroll, enabled, fling, interactionSource, behavior));
    }

    /** The scroll element and its settings. */
    public static final class Element implements ModifierChain {
        public final ScrollableListState state;
        public final LayoutOrientation orientation;
        public final OverscrollHost overscroll;
        public final boolean enabled;
        public final FlingSpec fling;
        public final Object interactionSource;
        public final ScrollBehavior behavior;

        public Element(ScrollableListState state, LayoutOrientation orientation, OverscrollHost overscroll, boolean enabled, FlingSpec fling, Object interactionSource, ScrollBehavior behavior) {
            this.state = state;
            this.orientation = orientation;
            this.overscroll = overscroll;
            this.enabled = enabled;
            this.fling = fling;
            this.interactionSource = interactionSource;
            this.behavior = behavior;
        }
    }
}
