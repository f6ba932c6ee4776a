/*
 * Ties a coroutine job to a lifecycle. The job is cancelled at once if the lifecycle is already
 * destroyed when the observer is built. Otherwise it is cancelled on the first state change seen
 * at DESTROYED or any state ordered before it, and the observer then unregisters itself so it runs
 * only once.
 */
package unnamed;

public final class LifecycleCoroutineObserver implements LifecycleListener, ScopedContextOwner {
    public final LifecycleTracker lifecycle;
    public final CoroutineScope2 job;
    public LifecycleCoroutineObserver(LifecycleTracker lifecycle, CoroutineScope2 job) {
        // Calling getClass on a null job fails fast with a NullPointerException.
        job.getClass();
        this.lifecycle = lifecycle;
        this.job = job;
        if (lifecycle.state == LifecycleState.DESTROYED) {
            CoroutineUtils.cancel(job, null);
        }
    }
    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        LifecycleTracker tracker = this.lifecycle;
        if (tracker.state.compareTo(LifecycleState.DESTROYED) <= 0) {
            tracker.removeObserver(this);
            CoroutineUtils.cancel(this.job, null);
        }
    }
    @Override
    public final CoroutineScope2 getJob() {
        return this.job;
    }
}
