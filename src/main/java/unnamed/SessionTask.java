/*
 * Starts one work item on WorkManager's processor, identified by token.workSpecId and carrying
 * extras. If WorkManager is not initialized, it only logs and returns; otherwise it logs the
 * result of startWork under ListenerHub's tag.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

/**
 * Kind 10 starts the work of a token with its runtime extras (PolymorphicHolder.dispatchSession).
 * The launcher's processor (its first, a ListenerHub) keeps the running slots but cannot build a
 * worker, so the work is started on WorkManager's own processor.
 */
public final class SessionTask implements Runnable {
    public final PolymorphicHolder launcher;
    public final ThemeItem2 token;
    public final WorkerParameters.RuntimeExtras extras;
    public final byte kind;

    public SessionTask(PolymorphicHolder launcher, ThemeItem2 token, WorkerParameters.RuntimeExtras extras, byte kind) {
        this.launcher = launcher;
        this.token = token;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public void run() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        // getInstance gives null before WorkManager is set up, and going on would throw a
        // NullPointerException.
        if (workManager == null) {
            Logger.get().debug(ListenerHub.TAG, "WorkManager is not initialized; work " + token.workSpecId + " not started");
            return;
        }
        // The boolean from startWork is only logged; a start that returns false is not retried.
        boolean started = workManager.getProcessor().startWork(token.workSpecId, extras);
        Logger.get().debug(ListenerHub.TAG, "StartWorkRunnable for " + token.workSpecId + "; Processor.startWork = " + started);
    }
}
