/*
 * Ties a blocking call on the current thread to the cancellation of its job through a four-state
 * int changed by compare-and-swap. The cancel handler (invoke) and the finishing thread
 * (clearInterrupt) race to move state off 0, and whichever swaps first decides the outcome. If
 * cancellation wins, the thread is interrupted, and clearInterrupt spins until state reaches 3,
 * then clears the interrupt flag. If finishing wins, the handle is disposed and any later invoke
 * does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Binds a blocking call on the current thread to the cancellation of its job: state 0 while
 * working, 1 when finished, 2 while the job's cancellation interrupts the thread, 3 once it has.
 */
public final class InterruptState implements Function1<Throwable, Unit> {
    /**
     * The field offset that the Unsafe compare-and-swap on state needs.
     */
    public static final long STATE_OFFSET = UnsafeAccess.offsetOf(InterruptState.class, "state");

    public volatile int state;
    /**
     * Captured at construction, so the object must be built on the thread that will block.
     */
    public final Thread thread = Thread.currentThread();
    public DisposableHandle handle;

    /** Called when the job is cancelling: interrupts the thread if the call is still working. */
    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            if (current != 0) {
                if (current == 1 || current == 2 || current == 3) {
                    return Unit.INSTANCE;
                }
                invalidState(current);
            }
            // Cancellation can claim the thread only from state 0. A failed swap means the state
            // changed, so the loop reads it again.
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
                thread.interrupt();
                state = 3;
                return Unit.INSTANCE;
            }
        }
    }

    /** Ends the binding after the call: waits out an interrupt in progress and clears it. */
    public void clearInterrupt() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) {
                    DisposableHandle h = handle;
                    if (h != null) {
                        h.dispose();
                    }
                    return;
                }
            } else if (current == 2) {
                // the cancelling thread is interrupting this one; wait for it to finish
            } else if (current == 3) {
                // Clears the interrupt flag that invoke set, so it does not leak into later code
                // on this thread.
                Thread.interrupted();
                return;
            } else {
                invalidState(current);
            }
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
