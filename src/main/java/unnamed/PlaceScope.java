/*
 * A placement helper; the static place passes the offset unchanged to the item's placeAt.
 */
package unnamed;

/** The scope a parent places its measured children in. */
public class PlaceScope {
    /** Places item at offset as given, without mirroring for right-to-left layouts. */
    public static void place(PlaceScope scope, Measurable item, long offset) {
        item.placeAt(offset);
    }
}
