/*
 * Holds one public, mutable int that callers read and write directly for a row query.
 */
package unnamed;

/** The state of one row query (TypedHolder.queryRows sets 1 while it loads). */
public final class RowState {
    public int state;
}
