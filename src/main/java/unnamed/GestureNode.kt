package unnamed

/** A pointer input node whose events can be read inside one event scope. */
interface GestureNode : GestureScope {
    /** Runs block with this node's event scope and returns what it returns. */
    suspend fun <R> awaitEventScope(block: suspend (GestureScope) -> R): R
}
