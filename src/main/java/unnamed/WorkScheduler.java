package unnamed;

/** Something that runs background work when it is due. */
public interface WorkScheduler {
    void schedule(WorkSpecEntry... specs);

    /** True when the scheduler can only hold a limited number of scheduled units. */
    boolean hasLimitedSchedulingSlots();
}
