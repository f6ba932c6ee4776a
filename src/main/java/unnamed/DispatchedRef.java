/*
 * Wraps a continuation so that each resume goes through the dispatcher when it asks for a
 * dispatch, and runs inline otherwise. The context always comes from the wrapped continuation, so
 * it drives that decision.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A continuation resumed through dispatcher; the CancellableRef it may be reused with is kept
 * at REUSABLE_OFFSET (AppOrderStore.claimReusableContinuation takes it).
 */
public final class DispatchedRef implements Continuation {
    /**
     * The field offset is looked up once, by field name, for atomic access to reusable; renaming
     * the field breaks this lookup.
     */
    public static final long REUSABLE_OFFSET = UnsafeAccess.offsetOf(DispatchedRef.class, "reusable");

    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    /**
     * volatile, so a write on one thread is seen by readers on other threads.
     */
    public volatile Object reusable;

    public DispatchedRef(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = getContext();
        if (this.dispatcher.isDispatchNeeded(context)) {
            // The lambda captures result, so the wrapped continuation is resumed later, on
            // whatever thread the dispatcher picks.
            this.dispatcher.dispatch(context, () -> this.continuation.resumeWith(result));
        } else {
            this.continuation.resumeWith(result);
        }
    }
}
