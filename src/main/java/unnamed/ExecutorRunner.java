/*
 * Adapts a given Executor to TaskRunner and keeps it in one final field.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A TaskRunner that runs tasks on executor. */
public final class ExecutorRunner implements TaskRunner {
    public final Executor executor;

    public ExecutorRunner(Executor executor) {
        this.executor = executor;
    }
}
