/*
 * Completes a FutureHolder with a failure built by wrapping the completion handle. If waiters
 * exist, it publishes that throwable into their result slot by compare-and-swap. It then finishes
 * the future and cleans up only if nothing is still waiting.
 */
package unnamed;

import sun.misc.Unsafe;

public final class FutureCompleter extends FutureBase {
    public final FutureHolder future;

    public FutureCompleter(FutureHolder holder) {
        this.future = holder;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void resumeWithException(Throwable value) {
        CompletionHandle internal = getCompletable();

        Throwable fix = future.wrap(internal);

        if (future.isWaiting()) {

            Waiters waiters = (Waiters) future.waiters;

            long offset = Waiters.RESULT_OFFSET;

            // Repeats until the throwable is stored, a throwable is already present, or the old
            // value is swapped to null.
            loop:
            while (true) {
                Object r = UnsafeHolder.UNSAFE.getObjectVolatile(waiters, offset);

                MarkerSymbol marker = Markers.EMPTY;

                // EMPTY means no result yet; the inner loop retries while the slot still reads
                // EMPTY, and otherwise the outer loop re-reads the changed value.
                if (ObjectUtil.areEqual(r, marker)) {
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                        if (unsafe.compareAndSwapObject(waiters, Waiters.RESULT_OFFSET, marker, fix)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(waiters, offset) == marker);
                    continue;
                }

                // A throwable already in the slot returns at once, skipping finish and cleanup.
                if (r instanceof Throwable) {
                    return;
                }

                Unsafe unsafe;
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    if (unsafe.compareAndSwapObject(waiters, Waiters.RESULT_OFFSET, r, null)) {
                        break loop;
                    }
                } while (unsafe.getObjectVolatile(waiters, offset) == r);
            }
        }

        future.finish(fix);
        if (!future.isWaiting()) future.cleanup();
    }
}
