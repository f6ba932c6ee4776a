package unnamed;

/** Vertical spacing between a lazy grid's items (AppOrderStore.composeDrawerLayout). */
public interface VerticalSpacing {
}
