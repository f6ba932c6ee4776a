/*
 * Three no-argument hooks, none with a default body, so an implementer must provide all of them.
 */
package unnamed

/** Runs an action, and the steps told when settings are loaded or a save is asked for. */
interface ActionListener {
    fun onAction()

    fun onSettingsLoaded()

    fun onSaveRequested()
}
