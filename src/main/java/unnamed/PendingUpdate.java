/*
 * A single-method contract; apply is called later on the dispatcher's thread.
 */
package unnamed;

/** An update held back until DispatchRunnable runs it on its thread. */
public interface PendingUpdate {
    void apply();
}
