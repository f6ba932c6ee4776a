/*
 * Combines pending results.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Helpers over Pending results. */
public final class FutureOps {

    /** Completes (with the parts as its value) once every part is complete, failed or not. */
    public static Pending all(Pending[] parts) {
        Pending all = new Pending();
        // With no parts, nothing would ever count down, so the result succeeds at once with the
        // empty array.
        if (parts.length == 0) {
            all.succeed(parts);
            return all;
        }
        // Counts the parts still open; the listener that takes the count to zero completes the
        // result.
        AtomicInteger left = new AtomicInteger(parts.length);
        for (Pending part : parts) {
            // Runnable::run runs each listener on the thread that completes its part, so the
            // result may complete on any of those threads. Its value is the parts array itself,
            // not the parts' values.
            part.addListener(Runnable::run, () -> {
                if (left.decrementAndGet() == 0) {
                    all.succeed(parts);
                }
            });
        }
        return all;
    }
}
