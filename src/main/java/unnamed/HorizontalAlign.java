package unnamed;

/** Horizontal placement of a lazy grid's items (AppOrderStore.composeDrawerLayout). */
public interface HorizontalAlign {
}
