/*
 * Immutable diagonal record; sorting with BY_X puts diagonals in ascending old start, so starts 7,
 * 2, 5 become 2, 5, 7.
 */
package unnamed;

import java.util.Comparator;

/**
 * A diagonal of the notification list diff: c items matched in order, starting at old position a
 * and new position b.
 */
public final class v21 {
    /** Orders diagonals by their old start position. */
    public static final Comparator<v21> BY_X = (first, second) -> first.a - second.a;

    public final int a;
    public final int b;
    public final int c;

    public v21(int x, int y, int size) {
        this.a = x;
        this.b = y;
        this.c = size;
    }
}
