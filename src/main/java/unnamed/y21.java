/*
 * Mutable snake endpoints; a() takes the shorter span, so from (2, 3) to (6, 5) it gives min(4, 2)
 * = 2.
 */
package unnamed;

/**
 * The middle snake found in a diff range: from (a, b) to (c, d) in old and new positions; e is
 * set when it was found by the backward search.
 */
public final class y21 {
    public int a;
    public int b;
    public int c;
    public int d;
    public boolean e;

    /** Length of the matched run along the diagonal. */
    public int a() {
        return Math.min(c - a, d - b);
    }
}
