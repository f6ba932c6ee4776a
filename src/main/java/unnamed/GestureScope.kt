/*
 * Declares a reader that takes pointer input one event at a time, and a loop that runs a gesture
 * block on that reader again and again.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/** The pointer input of a node, read one event at a time. */
interface GestureScope {
    /** Suspends until the next pointer event arrives. */
    suspend fun awaitEvent(): PointerEventData
}

/** Runs block on scope for one gesture after another while the calling coroutine is active. */
suspend fun repeatGestures(scope: GestureScope, block: suspend (GestureScope) -> Unit) {
    // Activity is checked only between runs, so cancellation during a gesture has to come through
    // block's own suspending calls.
    while (currentCoroutineContext().isActive) {
        block(scope)
    }
}
