/*
 * Immutable holder of one CoroutineDispatcher, set once in the constructor.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** Executors of the background-work runtime: the dispatcher constraint changes are delivered on. */
public final class FetchConfig {
    public final CoroutineDispatcher dispatcher;

    public FetchConfig(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
