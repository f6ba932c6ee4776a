/*
 * Forwards a value and a continuation to a two-argument block, so Java code can call a suspend
 * lambda.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Calls a suspending block of one argument directly, with the continuation it resumes. */
public final class SuspendCalls {
    private SuspendCalls() {
    }

    public static Object invokeWrapped(Function2<Object, Object, Object> block, Object value, Continuation<?> continuation) {
        // The result may be the coroutine suspended marker instead of the value.
        return block.invoke(value, continuation);
    }
}
