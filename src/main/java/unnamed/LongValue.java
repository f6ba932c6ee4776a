/*
 * An immutable box for one long, so the value can sit in item lists beside other objects.
 */
package unnamed;

/** One long value held as an item of a page (TileLayoutManager fills short pages with these). */
public final class LongValue {
    public final long a;

    public LongValue(long a) {
        this.a = a;
    }
}
