package unnamed

import android.view.View

/** Applies the insets a view receives and returns the insets left for its children. */
interface InsetsListener {
    fun onApplyInsets(view: View, insets: InsetsInfo): InsetsInfo
}
