package unnamed;

/**
 * Runs the target's handle method; every kind value does the same thing.
 */
public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final TaskTarget target;

    public DispatchRunnable(TaskTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TaskHandler taskHandler = this.target;
        switch (kind) {
            case 0:
                taskHandler.handle();
                return;
            default:
                taskHandler.handle();
                return;
        }
    }
}
