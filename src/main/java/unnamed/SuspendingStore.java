/*
 * Declares one suspending update keyed by string; Java callers pass the continuation explicitly as
 * the last argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A key-value store updated in a coroutine: update applies transform to the value under key and
 * returns the result, or COROUTINE_SUSPENDED while it runs.
 */
public interface SuspendingStore {
    Object update(String key, TaggedAction transform, Continuation continuation);
}
