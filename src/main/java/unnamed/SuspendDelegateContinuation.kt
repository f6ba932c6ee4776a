/*
 * Suspends while delegate's execute runs.
 */
package unnamed

class SuspendDelegateContinuation(
    private val delegate: SuspendAction,
    private val mode: Byte,
) {
    suspend fun run() {
        delegate.execute()
    }
}
