/*
 * Keeps one layout node per call site across compositions and refreshes its fields on each pass.
 * The first pass finds the empty sentinel in the remembered slot, so it creates a LayoutNode and
 * stores it there. Later passes get that same node back and overwrite its four fields.
 * startReplaceGroup and endGroup(false) bracket the work and must stay paired.
 */
package unnamed;

/** Composes a lazy layout: the node that measures its items with the measurer. */
public final class ItemLayouts {
    /**
     * Records this call site's layout node in the composition, made on first composition and
     * given the current provider, modifier, prefetcher and measurer on every one.
     */
    public static void render(ProviderGetter itemProvider, ModifierChain modifier, Object prefetchState, LayoutMeasurer measurer, Composer composer, int changed) {
        composer.startReplaceGroup(-1123711283);
        Object remembered = composer.rememberedValue();
        // EMPTY marks a slot never filled, so a new node is made only on the first composition;
        // after that the stored node is reused.
        if (remembered == ComposerConstants.EMPTY) {
            remembered = new LayoutNode();
            composer.updateRememberedValue(remembered);
        }
        LayoutNode node = (LayoutNode) remembered;
        // The fields are assigned on every composition, not only the first, so the node always
        // holds the latest arguments.
        node.itemProvider = itemProvider;
        node.modifier = modifier;
        node.prefetchState = prefetchState;
        node.measurer = measurer;
        composer.endGroup(false);
    }

    /** A lazy layout in the composition and what it lays out with. */
    public static final class LayoutNode {
        public ProviderGetter itemProvider;
        public ModifierChain modifier;
        public Object prefetchState;
        public LayoutMeasurer measurer;
    }
}
