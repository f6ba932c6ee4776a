/*
 * Keeps only its runner; the scope adds no state of its own.
 */
package unnamed;

/** A group of tasks run by one task runner (TypedHolder2's default kind holds one). */
public final class Scope {
    public final Executors2 runner;

    public Scope(Executors2 runner) {
        this.runner = runner;
    }
}
