package unnamed;

/** The modifier that draws a scroll indicator along a lazy grid. */
public final class IndicatorModifiers {
    public static ModifierChain indicator(IndicatorState state, Object scrollIndicatorState, LayoutOrientation orientation) {
        return new Element(state, scrollIndicatorState, orientation);
    }

    /** The indicator element: its state, the list's indicator state and the scroll axis. */
    public static final class Element implements ModifierChain {
        public final IndicatorState state;
        public final Object scrollIndicatorState;
        public final LayoutOrientation orientation;

        public Element(IndicatorState state, Object scrollIndicatorState, LayoutOrientation orientation) {
            this.state = state;
            this.scrollIndicatorState = scrollIndicatorState;
            this.orientation = orientation;
        }
    }
}
