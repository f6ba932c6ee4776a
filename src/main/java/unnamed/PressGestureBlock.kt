/*
 * Handles one press inside a gesture scope: it suspends until the next event arrives, then
 * launches request.onPress in the input scope and returns without waiting for that handler to
 * finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * One press: waits for the next event and hands it to request in input. completion is the slot
 * of a resumed block; a new block starts fresh, so it is not kept.
 */
class PressGestureBlock(
    private val input: CoroutineScope,
    private val request: GestureTarget,
    completion: Continuation<Unit>?,
) : suspend (GestureScope) -> Unit {
    override suspend fun invoke(scope: GestureScope) {
        val event = scope.awaitEvent()
        input.launch { request.onPress(event) }
    }
}
