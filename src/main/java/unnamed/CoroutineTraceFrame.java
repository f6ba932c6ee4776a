package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Attached to an uncaught coroutine exception to name the context it failed in; it has no stack. */
public final class CoroutineTraceFrame extends RuntimeException {
    public final CoroutineContext context;

    public CoroutineTraceFrame(CoroutineContext context) {
        super(String.valueOf(context));
        this.context = context;
        setStackTrace(new StackTraceElement[0]);
    }
}
