/*
 * Turns pointer enter and leave events seen in the main pass into paired HoverEnter and HoverExit
 * emissions on sender. The open HoverEnter is kept in pending, so each exit carries the enter it
 * ends, and a second enter is not sent while one is open. sender must be assigned before the first
 * event. onPause and onStop end an open session without suspending.
 */
package unnamed

import kotlinx.coroutines.launch

class DeferredStateHolder : NodeBase(), PointerInputNode {
    lateinit var sender: kotlinx.coroutines.flow.MutableSharedFlow<Any>

    @JvmField
    var pending: HoverEnter? = null

    override fun onPause() {
        closeSessionNow()
    }

    override fun onStop() {
        closeSessionNow()
    }

    suspend fun ensureSession() {
        if (pending == null) {
            val request = HoverEnter()
            sender.emit(request)
            pending = request
        }
    }

    suspend fun closeSession() {
        val current = pending
        if (current != null) {
            sender.emit(HoverExit(current))
            pending = null
        }
    }

    fun closeSessionNow() {
        val current = pending
        if (current != null) {
            // tryEmit does not suspend, so this can run inside lifecycle callbacks; pending is
            // cleared whether or not the emission was accepted.
            sender.tryEmit(HoverExit(current))
            pending = null
        }
    }

    override fun onPointerEvent(event: PointerEventData, pass: PointerPass, bounds: Long) {
        if (pass == PointerPass.Main) {
            val type = event.type
            // 4 = pointer entered, 5 = pointer left
            if (type == 4) {
                nodeScope().launch { ensureSession() }
                return
            }
            if (type == 5) {
                nodeScope().launch { closeSession() }
            }
        }
    }
}
