/*
 * A single-method callback; implementations perform their held action in run2.
 */
package unnamed;

/** Told to run its action (TypedHolder runs the Runnable it holds). */
public interface Observer {
    void run2();
}
