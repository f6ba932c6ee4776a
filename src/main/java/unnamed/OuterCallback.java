/*
 * Holds a mutable parent reference, typed loosely as Object.
 */
package unnamed;

/** A callback whose parent is the InnerCallback that holds the activity. */
public final class OuterCallback {
    public Object parent;
}
