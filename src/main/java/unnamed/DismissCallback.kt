/*
 * A single-method callback; implementers react to a dismissal in onDismissed.
 */
package unnamed

/** Told when a dialog or panel was dismissed. */
interface DismissCallback {
    fun onDismissed()
}
