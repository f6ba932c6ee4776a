/*
 * Each call receives the start vector, target vector and starting velocity vector again, with play
 * times given in nanoseconds, so none of these are stored between calls.
 */
package unnamed

/** An animation of vectors: its duration, and its value and velocity at a play time. */
interface VectorSpec {
    fun durationNanos(initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): Long

    fun valueAt(playTimeNanos: Long, initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): ValueVector

    fun velocityAt(playTimeNanos: Long, initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): ValueVector

    fun endVelocity(initial: ValueVector, targetValue: ValueVector, velocity: ValueVector): ValueVector
}
