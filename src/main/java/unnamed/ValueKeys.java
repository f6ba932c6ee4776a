/*
 * A single-constant enum, used as one shared scope object.
 */
package unnamed;

/** The scope a paged grid's span functions are called in (TileLayoutManager.getItemValue). */
public enum ValueKeys {
    INSTANCE
}
