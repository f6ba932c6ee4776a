/*
 * Holds the lifecycle owner that this process's activity-start reports go to.
 */
package unnamed;

/**
 * Reports activity starts of the process to the process-wide lifecycle owner.
 */
public final class ProcessListener {
    public final LifecycleOwnerImpl owner;

    public ProcessListener(LifecycleOwnerImpl owner) {
        this.owner = owner;
    }
}
