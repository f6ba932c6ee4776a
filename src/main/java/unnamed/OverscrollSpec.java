package unnamed;

/** Overscroll settings handed to a lazy grid's measurer; OverscrollDefaults.DEFAULT outside inspection mode. */
public interface OverscrollSpec {
}
