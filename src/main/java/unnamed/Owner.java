package unnamed;

/** What a renderer selection result is kept for (TileLayoutManager's fourth argument). */
public interface Owner {
}
