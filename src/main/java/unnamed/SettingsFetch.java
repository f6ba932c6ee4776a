/*
 * Only holds the WorkerExecutor that the fetch runs on.
 */
package unnamed;

/** Fetches the crash reporter settings on its worker. */
public final class SettingsFetch {
    public final WorkerExecutor worker;

    public SettingsFetch(WorkerExecutor worker) {
        this.worker = worker;
    }
}
