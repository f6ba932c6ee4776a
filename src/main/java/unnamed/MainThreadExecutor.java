/*
 * Executor that forwards each command to the executor returned by the holder's
 * getOutOfFrameExecutor_2, wrapped as a bound reference to the command's run method; when that
 * lookup returns null the command is dropped without running.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final SemanticsOwnerHolder outOfFrameExecutor;

    public MainThreadExecutor(SemanticsOwnerHolder outOfFrameExecutor) {
        this.outOfFrameExecutor = outOfFrameExecutor;
    }

    @Override
    public final void execute(Runnable command) {
        SemanticsOwnerHolder exec = this.outOfFrameExecutor.getOutOfFrameExecutor_2();
        if (exec != null) {
            exec.schedule(new BoundMethodReference(0, command, Runnable.class, "run", "run()V", 0, (byte) 1));
        }
    }
}
