/*
 * Mutable range with size helpers; for example a=2, b=6, c=0, d=3 gives b() = 4 old items and a()
 * = 3 new.
 */
package unnamed;

/**
 * A part of the diff still to be searched: old positions a to b and new positions c to d (ends
 * excluded).
 */
public final class x21 {
    public int a;
    public int b;
    public int c;
    public int d;

    /** Number of new items in the range. */
    public int a() {
        return d - c;
    }

    /** Number of old items in the range. */
    public int b() {
        return b - a;
    }
}
