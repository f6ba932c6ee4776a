package unnamed;

/** The block that declares a lazy grid's items (AppOrderStore.composeDrawerLayout). */
public interface ContentBlock {
}
