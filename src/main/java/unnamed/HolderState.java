package unnamed;

/** The state object AppPrefs.SHARED_HOLDER starts with. */
public final class HolderState {
}
