/*
 * A contract for pointer-handling nodes; bounds arrives as a single long, not as an object.
 */
package unnamed

/** A node that receives pointer events, and is told when its input pauses or stops. */
interface PointerInputNode {
    fun onPause()

    fun onStop()

    fun onPointerEvent(event: PointerEventData, pass: PointerPass, bounds: Long)
}
