/*
 * Stops the work held under a token: the running worker is taken out of the processor while
 * holding the processor's lock, then interrupted with the stop reason after the lock is released,
 * and the outcome is logged at debug level.
 */
package unnamed;

import androidx.work.Logger;

/**
 * Stops the work a token started, with a stop reason (PolymorphicHolder.updateError): the running
 * slot is taken from the processor under its lock and interrupted outside it. stopInForeground
 * asks to stop work that runs in the foreground too; this processor keeps no foreground work
 * apart, so both stop the same way.
 */
public final class ErrorTask implements Runnable {
    public final ListenerHub processor;
    public final ThemeItem2 token;
    public final boolean stopInForeground;
    public final int reason;

    public ErrorTask(ListenerHub processor, ThemeItem2 token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        String id = token.workSpecId;
        CacheSlot worker;
        // Only the lookup and removal sit inside the synchronized block, so the lock is held for
        // as short a time as possible.
        synchronized (processor.lock) {
            worker = processor.takeWorker(id);
        }
        // The interrupt runs after the lock is released, so a slow stop never blocks other threads
        // waiting on processor.lock.
        boolean stopped = ListenerHub.interruptWorker(id, worker, reason);
        Logger.get().debug("StopWorkRunnable", "StopWorkRunnable for " + id + "; Processor.stopWork = " + stopped);
    }
}
