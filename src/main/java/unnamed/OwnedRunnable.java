/*
 * Runnable whose run does nothing. It carries an owner thread through AbstractOwnableSynchronizer,
 * set by assignOwnerThread, and describes itself with the owning BlockingTask's toString.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final BlockingTask owner;

    public OwnedRunnable(BlockingTask owner) {
        this.owner = owner;
    }

    public final void assignOwnerThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.owner.toString();
    }
}
