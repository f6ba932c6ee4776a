package unnamed;

/** Gives a component of a ComponentBundle. */
public interface ComponentProvider {
}
