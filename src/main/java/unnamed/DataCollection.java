/*
 * Holds one TaskSource, created with the object and never replaced.
 */
package unnamed;

/** Whether crash data may be collected; tokenSource is completed once the user allowed it. */
public final class DataCollection {
    public final TaskSource tokenSource = new TaskSource();
}
