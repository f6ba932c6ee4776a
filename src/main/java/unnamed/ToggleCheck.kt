/*
 * A Kotlin interface with two abstract members and no defaults, so implementations supply both.
 */
package unnamed

/** Whether a toggle should be handled, and the cleanup once it is done. */
interface ToggleCheck {
    fun shouldHandle(): Boolean

    fun cleanup()
}
