/*
 * perform returns true when the command handled the view, and false otherwise.
 */
package unnamed

import android.view.View

/** A command run on a view; true when it was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
