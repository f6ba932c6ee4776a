package unnamed;

/**
 * Keeps the remembered values a change adds or drops, for their callbacks.
 */
public interface OperatorGraph {
}
