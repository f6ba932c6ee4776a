/*
 * Stores only the kind byte, fixed at construction.
 */
package unnamed;

/** A keyed table made for one kind of handler (ImageRequestHandler kind 11). */
public final class KeyedTable {
    public final byte kind;

    public KeyedTable(byte kind) {
        this.kind = kind;
    }
}
