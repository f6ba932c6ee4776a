/*
 * An interface whose rewind resets a buffer to its start and returns it.
 */
package unnamed

/** Rewinds a buffer to its start and returns it. */
interface BufferRewinder {
    fun rewind(): Any
}
