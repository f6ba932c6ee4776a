/*
 * Links an observer owner to a lifecycle holder and sends owner tasks for lifecycle changes.
 * attach registers the handle in the lifecycle's observer registry, creating that registry if
 * needed, and launches a task on the owner's scope. notifyPause and notifyResume dispatch tasks
 * only while the active flag is set, and detach dispatches once when it clears that flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ObserverHandle {
    public final AtomicBoolean active;
    public final AtomicBoolean attached;
    public final ObserverOwner owner;

    public ObserverHandle(ObserverOwner owner) {
        super();
        this.owner = owner;
        this.active = new AtomicBoolean(false);
        this.attached = new AtomicBoolean(false);
    }

    /**
     * attached is set before any locking; the registry is created under lifecycle.lock and
     * appended to under its own lock, so concurrent attach calls to one lifecycle share a single
     * registry.
     */
    public final void attach(LifecycleHolder lifecycle) {
        this.attached.set(true);
        synchronized(lifecycle.lock) {
            ObserverRegistry registry = (ObserverRegistry)lifecycle.registry;
            if(registry == null) {
                ObserverRegistry created = new ObserverRegistry();
                lifecycle.registry = created;
                registry = created;
            }

            Object registryLock = registry.lock;
            synchronized(registryLock) {
                registry.observers.add(this);
            }
        }

        ObserverOwner owner = this.owner;
        OwnerTask task = new OwnerTask(owner, null, (byte)3);
        // Launched after both locks are released, so the owner task never runs while this thread
        // holds them.
        CoroutineLauncher.launch(owner.scope, null, null, task, 3);
    }

    public final void notifyPause() {
        // Reads the flag without changing it, so repeated pause or resume calls each dispatch a
        // task while active.
        if(this.active.get()) {
            ObserverOwner owner = this.owner;
            OwnerTask task = new OwnerTask(owner, null, (byte) 5);
            PermissionUtils.dispatch(owner.scope, owner.context, task);
        }

    }

    public final void notifyResume() {
        if(this.active.get()) {
            ObserverOwner owner = this.owner;
            OwnerTask task = new OwnerTask(owner, null, (byte) 0);
            PermissionUtils.dispatch(owner.scope, owner.context, task);
        }

    }

    public final void detach() {
        // getAndSet lets only the caller that sees true dispatch, so concurrent or repeated detach
        // calls send the task once per active period.
        if(this.active.getAndSet(false)) {
            ObserverOwner owner = this.owner;
            OwnerTask task = new OwnerTask(owner, null, (byte) 4);
            PermissionUtils.dispatch(owner.scope, owner.context, task);
        }

    }
}
