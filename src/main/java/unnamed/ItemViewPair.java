/*
 * Pairs a view with its desktop item, both held as plain objects; callers cast each side to the
 * type they expect.
 */
package unnamed;

/** A desktop item together with the view that shows it. */
public final class ItemViewPair {
    public final Object view;
    public final Object item;

    public ItemViewPair(Object view, Object item) {
        this.view = view;
        this.item = item;
    }
}
