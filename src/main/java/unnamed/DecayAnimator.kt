/*
 * Interface for suspending decay animations that report each frame through FrameCallback and end
 * with an AnimationResult.
 */
package unnamed

/** Runs a decay animation from value at velocity, calling onFrame for each frame. */
interface DecayAnimator {
    suspend fun animate(scope: AnimationScope, value: Float, velocity: Float, onFrame: FrameCallback): AnimationResult
}
