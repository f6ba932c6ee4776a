package unnamed;

/** Vertical placement of items in a row or grid. */
public interface VerticalAlign {
}
