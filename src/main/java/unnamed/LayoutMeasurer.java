package unnamed;

/** Measures and places a lazy grid's items; DrawerLayoutMeasurer is the drawer's. */
public interface LayoutMeasurer {
}
