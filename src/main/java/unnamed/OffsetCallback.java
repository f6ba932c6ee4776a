package unnamed;

/** Told how far a shaped icon is offset inside its tile; IconLoadTask passes none. */
public interface OffsetCallback {
}
