/*
 * A task continuation that takes the active task's result as the activated config when that task
 * succeeded with a value, and then returns the activated config.
 */
package unnamed;

/**
 * Runs once the active and defaults caches are fetched (MultiTypeHolder kind 4): a fetched active
 * config becomes the activated one.
 */
public final class CacheActivation implements TaskContinuation {
    public final RemoteConfigStore config;
    public final TaskImpl active;
    public final TaskImpl defaults;
    public final int kind;

    public CacheActivation(RemoteConfigStore config, TaskImpl active, TaskImpl defaults, int kind) {
        this.config = config;
        this.active = active;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object then(TaskImpl task) {
        // A failed or empty fetch leaves the previous activated value in place, and that value is
        // returned unchanged.
        if (active.isSuccessful() && active.result != null) {
            config.activated = (String) active.result;
        }
        return config.activated;
    }
}
