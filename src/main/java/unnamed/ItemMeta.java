package unnamed;

/** The selection made for one renderer, compared by equals (TileLayoutManager.isSameItem). */
public interface ItemMeta {
}
