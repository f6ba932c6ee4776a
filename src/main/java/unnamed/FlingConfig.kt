/*
 * Turns a fling velocity into motion with a constant slowdown. FlingConfig supplies the slowdown
 * and DecayState carries value and velocity between frames. runDecay suspends 16 ms per frame and
 * updates state before each callback.
 */
package unnamed

/**
 * How a fling slows down (MultiTypeHolder kind 24): friction times deceleration (pixels per
 * second squared at friction 1) is the constant slowdown of the fling.
 */
class FlingConfig(@JvmField val kind: Int) {
    @JvmField
    var friction = 0.0f

    @JvmField
    var deceleration = 0.0f
}

/** The value and velocity of a running decay. */
class DecayState(@JvmField var value: Float, @JvmField var velocity: Float)

fun animationState(value: Float, velocity: Float): DecayState = DecayState(value, velocity)

/**
 * Runs a fling from value at the state's velocity, one frame each 16 ms, until the velocity
 * reaches 0; onFrame is told of each frame. The result holds the end value, which is also
 * stored in state.
 */
suspend fun runDecay(scope: AnimationScope, value: Float, state: DecayState, spec: FlingConfig, onFrame: FrameCallback): AnimationResult {
    val slowdown = spec.friction * spec.deceleration
    val start = state.velocity
    /**
     * The sign makes the slowdown oppose the motion for negative velocities too. A velocity of 0
     * gives a duration of 0.
     */
    val direction = Math.signum(start)
    state.value = value
    var elapsed = 0.0f
    /**
     * Friction 1, deceleration 2000 and velocity 1000 give 0.5 s, about 32 frames. A slowdown of 0
     * or less gives no frames and leaves the value where it started.
     */
    val duration = if (slowdown > 0.0f) Math.abs(start) / slowdown else 0.0f
    while (elapsed < duration) {
        kotlinx.coroutines.delay(16L)
        // elapsed grows a fixed 0.016 s per frame, whatever the real delay was. The clamp lands
        // the last frame on duration, where velocity is 0; in the example, the value ends at value
        // + 250.
        elapsed = Math.min(duration, elapsed + 0.016f)
        state.value = value + start * elapsed - direction * slowdown * elapsed * elapsed / 2.0f
        state.velocity = start - direction * slowdown * elapsed
        onFrame.doFrame(System.nanoTime())
    }
    state.velocity = 0.0f
    return AnimationResult(state.value, state.velocity, true)
}
