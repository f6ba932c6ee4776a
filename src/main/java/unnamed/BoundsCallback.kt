/*
 * The interface through which visibility checks read a list's start, its remaining space, child
 * offsets and children.
 */
package unnamed

import android.view.View

/** The bounds of a list and its children, read to check whether children are visible. */
interface BoundsCallback {
    fun parentStart(): Int

    fun getRemainingSpace(): Int

    fun getOffsetLeft(view: View): Int

    fun getOffsetRight(view: View): Int

    fun childAt(index: Int): View
}
