package unnamed;

/** Horizontal spacing between a lazy grid's items (AppOrderStore.composeDrawerLayout). */
public interface HorizontalSpacing {
}
