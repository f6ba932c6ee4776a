package unnamed

class PollLoopContinuation(
    private val source: () -> Any?,
) {
    /** Yields values from [source] until it returns null. */
    suspend fun SequenceScope<Any>.run() {
        while (true) {
            // A null from source ends the sequence, so null is never yielded.
            val next = source() ?: break
            yield(next)
        }
    }
}
