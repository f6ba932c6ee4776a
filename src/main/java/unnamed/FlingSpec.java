package unnamed;

/** How a lazy grid flings after a drag ends (AppOrderStore.composeDrawerLayout). */
public interface FlingSpec {
}
