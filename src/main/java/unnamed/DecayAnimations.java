/*
 * Scrolls a scroll scope along a decay curve as a suspending function written in
 * continuation-passing style. animateDecay creates a DecayRun and calls its step loop directly.
 * Each pass of the loop works out the curve's offset for the elapsed time, scrolls by the part not
 * yet covered and publishes the new value and velocity on the shared AnimState. It then waits one
 * frame through kotlinx delay. When the wait suspends, the coroutine machinery later calls
 * invokeSuspend, and that re-enters step with the fields still holding the start time and the
 * distance covered.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DelayKt;

/** Decay animations that drive a scroll scope frame by frame. */
public final class DecayAnimations {
    /** Time between two frames of the animation. */
    public static final long FRAME_MILLIS = 16L;

    /**
     * Scrolls scope along the decay of state's velocity, at most targetOffset in total, one step
     * per frame; each frame tells onFrame the distance left. Stops when the decay ends, the target
     * is reached or the scope consumes less than it was given. Gives a FlingResult, or
     * COROUTINE_SUSPENDED while frames are pending.
     */
    public static Object animateDecay(ScrollScope scope, float targetOffset, float distance, AnimState state, DecaySpec spec, Function1 onFrame, Continuation continuation) {
        // Every call gets a fresh DecayRun, so startNanos and covered begin unset for each fling;
        // step runs synchronously until the first frame delay suspends.
        return new DecayRun(scope, targetOffset, state, spec, onFrame, continuation).step();
    }

    /** One run of animateDecay, resumed after each frame's delay. */
    static final class DecayRun extends ContinuationImpl {
        final ScrollScope scope;
        final float targetOffset;
        final AnimState state;
        final DecaySpec spec;
        final Function1 onFrame;
        final float initialVelocity;
        /**
         * Long.MIN_VALUE means no frame has run yet; the first frame stores its own time here, so
         * its playTime is 0 and it scrolls nothing.
         */
        long startNanos = Long.MIN_VALUE;
        /**
         * The total distance the scope actually consumed; each frame asks only for the curve value
         * minus this, so frames partly consumed earlier are not scrolled twice.
         */
        float covered;

        DecayRun(ScrollScope scope, float targetOffset, AnimState state, DecaySpec spec, Function1 onFrame, Continuation completion) {
            super(completion);
            this.scope = scope;
            this.targetOffset = targetOffset;
            this.state = state;
            this.spec = spec;
            this.onFrame = onFrame;
            // A velocity that is not a FloatVector counts as 0; DecaySpec.durationNanos then
            // returns 0, so the run ends after its first frame.
            this.initialVelocity = state.velocity instanceof FloatVector ? ((FloatVector) state.velocity).value : 0.0f;
        }

        Object step() {
            state.running = true;
            while (true) {
                long now = System.nanoTime();
                if (startNanos == Long.MIN_VALUE) {
                    startNanos = now;
                }
                long playTime = now - startNanos;
                // initialValue is 0, so value is the offset from where the fling started, not an
                // absolute position.
                float value = spec.valueAt(playTime, 0.0f, initialVelocity);
                // Compared by magnitude, so flings in either direction stop at targetOffset; e.g.
                // target -300 and value -320 counts as reached and is clamped to -300.
                boolean reached = Math.abs(value) >= Math.abs(targetOffset);
                if (reached) {
                    value = targetOffset;
                }
                // Example: curve at 120, covered 100 gives delta 20; if the scope takes only 12,
                // covered becomes 112.
                float delta = value - covered;
                float consumed = scope.scrollBy(delta);
                covered += consumed;
                state.valueState.setValue(Float.valueOf(covered));
                state.velocity = new FloatVector(spec.velocityAt(playTime, initialVelocity));
                state.lastFrameTimeNanos = now;
                onFrame.invoke(Float.valueOf(targetOffset - covered));
                // A shortfall over half a pixel means the scope hit an edge; e.g. delta 20 with 12
                // consumed ends the run and reports the remaining distance in the FlingResult.
                if (reached || playTime >= spec.durationNanos(initialVelocity) || Math.abs(delta - consumed) > 0.5f) {
                    state.running = false;
                    state.finishedTimeNanos = now;
                    return new FlingResult(targetOffset - covered, state);
                }
                // delay takes this run as its continuation, so on resumption invokeSuspend is
                // called rather than this loop continuing in place.
                Object waited = DelayKt.delay(FRAME_MILLIS, this);
                // Only when delay did not suspend does the loop go straight on to the next frame
                // on the same stack.
                if (waited == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return waited;
                }
            }
        }

        @Override
        protected Object invokeSuspend(Object result) {
            // A failed or cancelled delay rethrows here, so no further frame is scrolled.
            ResultKt.throwOnFailure(result);
            return step();
        }
    }
}
