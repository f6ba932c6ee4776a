package unnamed;

/**
 * Scope that only carries a coroutine context and returns it from v().
 */
public final class ContextScope implements CoroutineScope {
    public final CoroutineScope2 coroutineContext;

    public ContextScope(CoroutineScope2 coroutineScope2) {
        this.coroutineContext = coroutineScope2;
    }

    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }

    @Override
    public final CoroutineScope2 v() {
        return this.coroutineContext;
    }
}
