/*
 * Holds the ListenerHub that running background work is processed through.
 */
package unnamed;

/** The background-work runtime: its processor of running work (DispatchRunnable3 kind 24). */
public final class WorkRuntime {
    public final ListenerHub hub;

    public WorkRuntime(ListenerHub hub) {
        this.hub = hub;
    }
}
