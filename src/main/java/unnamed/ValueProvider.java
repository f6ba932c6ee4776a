/*
 * Supplies a value asynchronously as a Guava ListenableFuture each time it is called.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ValueProvider {
    ListenableFuture provide();
}
