/*
 * Suspend lambda object that, when invoked in a coroutine, hands the stored request to the stored
 * service and returns its result, which is null when the text cannot be measured.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Measures request with service, in the coroutine that runs it. completion is the slot of a
 * resumed block; a new block starts fresh, so it is not kept.
 */
class MeasureBlock(
    private val service: MeasureService,
    private val request: MeasureRequest,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return service.measure(request)
    }
}
