/*
 * A plain mutable pair with no constructor; both fields start as null.
 */
package unnamed;

/** A key and value pair kept in a recycle pool (MenuActionListener.recycle clears both). */
public final class PooledEntry {
    public Object key;
    public Object value;
}
