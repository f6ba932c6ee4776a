/*
 * Holds a suspended coroutine's state for lock-free updates. state and decision are volatile, and
 * their field offsets are resolved once so compare-and-swap through Unsafe can change them.
 * detachFromParent disposes the parent job's handle and clears it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.DisposableHandle;

/**
 * A continuation that can be cancelled while suspended: delegate is resumed in resumeMode;
 * state (ActiveState, then CompletedState) and decision are changed through Unsafe at
 * STATE_OFFSET and DECISION_OFFSET. parentHandle links it to its parent job until detached.
 */
public final class CancellableRef {
    public static final long STATE_OFFSET = UnsafeAccess.offsetOf(CancellableRef.class, "state");
    public static final long DECISION_OFFSET = UnsafeAccess.offsetOf(CancellableRef.class, "decision");

    public final int resumeMode;
    public final Continuation delegate;
    public volatile Object state = ActiveState.INSTANCE;
    public volatile int decision = 536870911;
    public volatile DisposableHandle parentHandle;

    public CancellableRef(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** Stops listening to the parent job. */
    public final void detachFromParent() {
        DisposableHandle handle = this.parentHandle;
        // The null check makes a second detach do nothing.
        if (handle != null) {
            handle.dispose();
            this.parentHandle = null;
        }
    }
}
