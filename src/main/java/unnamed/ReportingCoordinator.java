/*
 * Keeps the persistence that crash report events are written through.
 */
package unnamed;

/** Hands crash report events to their persistence (DispatchTask2's disk worker case). */
public final class ReportingCoordinator {
    public final ReportPersistence persistence;

    public ReportingCoordinator(ReportPersistence persistence) {
        this.persistence = persistence;
    }
}
