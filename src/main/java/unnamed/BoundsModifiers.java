/*
 * Appends an element that carries a bounds-info object to a modifier chain.
 */
package unnamed;

/** The modifier that reports a lazy grid's bounds to its bounds info. */
public final class BoundsModifiers {
    public static ModifierChain withBoundsInfo(ModifierChain modifier, Object boundsInfo) {
        // then places the new element after the existing modifier.
        return modifier.then(new Element(boundsInfo));
    }

    /** The bounds element and the info it reports to. */
    public static final class Element implements ModifierChain {
        public final Object boundsInfo;

        public Element(Object boundsInfo) {
            this.boundsInfo = boundsInfo;
        }
    }
}
