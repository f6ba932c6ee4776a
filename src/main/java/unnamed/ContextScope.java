/*
 * A minimal CoroutineScope whose whole state is one context fixed at construction, which toString
 * also prints inside a fixed label.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Scope that only carries a coroutine context and returns it from getCoroutineContext().
 */
public final class ContextScope implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    /**
     * The context is stored as passed, with no element added and no null check.
     */
    public ContextScope(CoroutineContext coroutineScope2) {
        this.coroutineContext = coroutineScope2;
    }

    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
