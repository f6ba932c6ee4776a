/*
 * Lets a lambda stand for a suspending, no-argument action through SAM conversion.
 */
package unnamed

/** A suspending action. */
fun interface SuspendAction {
    suspend fun execute()
}
