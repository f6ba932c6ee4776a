/*
 * Contract for resolving a path against a Computation through a coroutine Continuation.
 */
package unnamed;

public interface Resolver {
    Object resolve(String path, Computation target, kotlin.coroutines.Continuation mapper);
}
