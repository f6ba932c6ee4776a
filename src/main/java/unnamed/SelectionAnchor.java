package unnamed;

/** A selectable whose handle a drag starts on. */
public interface SelectionAnchor {
}
