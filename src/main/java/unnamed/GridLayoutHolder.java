/*
 * A single callback that asks a grid of home items to lay out its views again.
 */
package unnamed;

/** A grid of home items that lays its views out again, e.g. once their icons have loaded. */
public interface GridLayoutHolder {
    void layout();
}
