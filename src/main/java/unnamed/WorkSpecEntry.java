package unnamed;

/** A unit of background work as the schedulers see it: its id and the constraints it waits for. */
public final class WorkSpecEntry {
    public final String id;
    public final ConstraintSet constraints;

    public WorkSpecEntry(String id, ConstraintSet constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
