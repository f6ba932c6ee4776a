package unnamed;

/** A unit of work the processor is running, with its spec (DispatchRunnable3 kind 24). */
public final class CacheSlot {
    public final WorkSpecEntry entry;

    public CacheSlot(WorkSpecEntry entry) {
        this.entry = entry;
    }
}
