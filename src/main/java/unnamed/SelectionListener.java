/*
 * Packing example: x=10, y=20 becomes (10L << 32) | 20.
 */
package unnamed;

/**
 * Places content (a popup) against an anchor: sizes and the result are x/y packed into a long
 * (x in the high 32 bits, y in the low 32 bits).
 */
public interface SelectionListener {
    long computeOffset(IntPoint anchorPoint, long containerSize, LayoutDirection direction, long contentSize);
}
