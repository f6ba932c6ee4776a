/*
 * One shared executor for background ad work, created when the class is first loaded.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors the ad code runs its work on off the main thread.
 */
public final class BackgroundExecutors {
    public static final Executor background = ExecutorFactory.create(2, null);
}
