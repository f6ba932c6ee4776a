package unnamed;

/** Where shaped home icons are kept for reuse; IconLoadTask passes none. */
public interface HomeIconStore {
}
