/*
 * Each method returns the Pending for one of the two inputs.
 */
package unnamed;

/** The two inputs a remote-config sync needs before it runs (TaggedRunnable 11). */
public interface Source {
    Pending primary();

    Pending secondary();
}
