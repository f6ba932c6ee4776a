/*
 * A plain holder of one flag and two executors, with no logic; they stay false and null until a
 * caller sets them.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The executors a decode run is resubmitted to. */
public final class JobExecutors {
    public boolean useAnimationPool;
    public Executor animationExecutor;
    public Executor sourceExecutor;
}
