/*
 * Contract for a suspending fling; the Continuation parameter is the Java form of a Kotlin suspend
 * function.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Runs a fling over distance at velocity in a scroll scope, telling onFrame the distance left. */
public interface FlingHandler {
    Object runFling(ScrollScope scope, Float distance, Float velocity, Function1 onFrame, Continuation continuation);
}
