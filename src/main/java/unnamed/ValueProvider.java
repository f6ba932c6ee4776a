package unnamed;

/**
 * Supplies a value asynchronously as a future.
 */
public interface ValueProvider {
    ListenableFuture provide();
}
