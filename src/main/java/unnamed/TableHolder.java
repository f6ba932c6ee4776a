/*
 * Plain mutable fields with no logic; defaultPlacement is static, so every holder shares it.
 */
package unnamed;

/** The item table of a lazy list (fixed, or built on first use) and the loader of its rows. */
public final class TableHolder {
    public static PlacementResult defaultPlacement;
    public boolean hasFixedTable;
    public Table fixedTable;
    public kotlin.Lazy lazyTable;
    public RowLoader loader;
}
