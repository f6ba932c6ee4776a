package unnamed;

/** What a StateHolder holds: the source of a saved state (MenuActionListener builds a bundle from one). */
public interface StateSource {
}
