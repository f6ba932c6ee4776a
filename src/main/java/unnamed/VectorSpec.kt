package unnamed

/** An animation of vectors: its duration, and its value and velocity at a play time. */
interface VectorSpec {
    fun durationNanos(initial: AnimVector, targetValue: AnimVector, velocity: AnimVector): Long

    fun valueAt(playTimeNanos: Long, initial: AnimVector, targetValue: AnimVector, velocity: AnimVector): AnimVector

    fun velocityAt(playTimeNanos: Long, initial: AnimVector, targetValue: AnimVector, velocity: AnimVector): AnimVector

    fun endVelocity(initial: AnimVector, targetValue: AnimVector, velocity: AnimVector): AnimVector
}
