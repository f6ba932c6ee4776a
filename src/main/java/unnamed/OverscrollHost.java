package unnamed;

/** The overscroll effect a lazy grid draws at its ends (AppOrderStore.composeDrawerLayout). */
public interface OverscrollHost {
}
