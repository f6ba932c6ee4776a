/*
 * withSemantics appends a ListElement to the given chain with then and returns the combined chain.
 * The element holds the item provider, state, orientation and user-scroll flag it was given.
 */
package unnamed;

/** Modifiers that describe a layout to accessibility. */
public final class SemanticsModifiers {
    /** The lazy list semantics: its items, scroll state, axis and whether it is scrollable by the user. */
    public static ModifierChain withSemantics(ModifierChain modifier, ProviderGetter itemProvider, SemanticsState state, LayoutOrientation orientation, boolean userScrollEnabled) {
        return modifier.then(new ListElement(itemProvider, state, orientation, userScrollEnabled));
    }

    /** The list semantics element. */
    public static final class ListElement implements ModifierChain {
        public final ProviderGetter itemProvider;
        public final SemanticsState state;
        public final LayoutOrientation orientation;
        public final boolean userScrollEnabled;

        /**
         * The element only stores its inputs; nothing in the element itself reads them.
         */
        public ListElement(ProviderGetter itemProvider, SemanticsState state, LayoutOrientation orientation, boolean userScrollEnabled) {
            this.itemProvider = itemProvider;
            this.state = state;
            this.orientation = orientation;
            this.userScrollEnabled = userScrollEnabled;
        }
    }
}
