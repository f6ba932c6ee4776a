/*
 * Each node gets its own scope: SupervisorJob keeps one failing child from cancelling its
 * siblings, and Unconfined starts coroutines on the calling thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Base of an input node: the coroutines the node starts run in its own scope. */
abstract class NodeBase {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    fun nodeScope(): CoroutineScope {
        return scope
    }
}
