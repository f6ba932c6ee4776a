package unnamed;

/** The layout context read from the composition locals for a lazy grid's measurer. */
public interface LayoutContext {
}
