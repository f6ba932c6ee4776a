/*
 * A shared one-shot flag that starts false; a single AtomicBoolean lets concurrent tasks see the
 * same state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets exactly one of the tasks that share it act: the first to flip fired from false to true. */
public final class OnceGuard {
    public final AtomicBoolean fired = new AtomicBoolean();
}
