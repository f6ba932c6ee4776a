package unnamed;

/**
 * The first input of a Transformer; callers pass their own implementations.
 */
public interface PackageCycle {
}
