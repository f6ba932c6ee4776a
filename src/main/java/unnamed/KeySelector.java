/*
 * A single-method function from an element to its grouping key.
 */
package unnamed;

/** Gives the key an element is grouped and compared by. */
public interface KeySelector {
    Object keyOf(Object element);
}
