/*
 * Callback interface receiving the value provider once it becomes available.
 */
package unnamed;

/** Told once the value provider a DeferredProvider waited for is there. */
public interface ProviderHandler {
    void handle(ValueProvider provider);
}
