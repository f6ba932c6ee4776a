/*
 * A mutable box whose outline field a node reads and replaces.
 */
package unnamed;

/** Holds the outline a node draws around its content (DispatchFunction kind 10). */
public final class OutlineHolder {
    public ShapeOutline outline;
}
