/*
 * Pairs a handler with a kind tag; both are fixed at construction and there is no logic.
 */
package unnamed;

/** Scrolls through handler on behalf of its owner; kind tells the roles apart. */
public final class ScrollDelegate {
    public final ScrollHandler handler;
    public final byte kind;

    public ScrollDelegate(ScrollHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
