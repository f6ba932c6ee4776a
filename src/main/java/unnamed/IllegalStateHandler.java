package unnamed;

import java.util.concurrent.Executor;

/** Runs each command at once on the calling thread (kind 26: the direct executor of task continuations). */
public final class IllegalStateHandler implements Executor {
    public final byte kind;

    public IllegalStateHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
