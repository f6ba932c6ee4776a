/*
 * Lifecycle owner with a shared DEFAULT instance. start() counts calls and acts only on the first
 * one: if a resume is pending it fires ON_RESUME once, and otherwise it removes the queued
 * delayed-stop task from the handler.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleOwnerImpl implements LifecycleOwner {
    public static final LifecycleOwnerImpl DEFAULT = new LifecycleOwnerImpl();
    public boolean resumePending = true;
    public int unusedCount;
    public int startedCount;
    public boolean flag = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public Handler handler;
    public final TaskDispatcher2 delayedStopTask = new TaskDispatcher2((Object) this, (byte) 14);
    public final ProcessListener lifecycleHelper = new ProcessListener(this);

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.registry;
    }

    /**
     * Only the step from 0 to 1 acts; later calls just increment. handler must be set before a
     * first start that finds resumePending false, because getClass() throws on null.
     */
    public final void start() {
        this.startedCount++;
        if (this.startedCount == 1) {
            if (this.resumePending) {
                this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.resumePending = false;
            } else {
                Handler handler = this.handler;
                handler.getClass();
                handler.removeCallbacks(this.delayedStopTask);
            }
        }
    }
}
