/*
 * Narrows close so it declares no checked exception; try-with-resources then needs no catch.
 */
package unnamed;

/** A scope opened for one signal request; closed once the request ends. */
public interface ScopeHandle extends AutoCloseable {
    @Override
    void close();
}
