/*
 * Runs one gesture block picked by mode. Mode 0 repeats a TapGestureBlock on repository, and any
 * other value awaits a PressGestureBlock in repository's event scope, which must then be a
 * GestureNode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RetryCollectContinuation(
    private val repository: GestureScope,
    private val request: GestureTarget,
    private val mode: Byte,
) {
    suspend fun run(input: CoroutineScope) {
        if (mode.toInt() == 0) {
            repeatGestures(repository, TapGestureBlock(input, request, null))
            return
        }
        (repository as GestureNode).awaitEventScope(PressGestureBlock(input, request, null))
    }
}
