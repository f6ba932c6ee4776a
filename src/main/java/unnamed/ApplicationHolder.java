/*
 * Wraps the application object that a service factory builds around; it is set once in the
 * constructor and never changes.
 */
package unnamed;

/** Holds the application a factory builds its services for. */
public final class ApplicationHolder {
    public final Object application;

    public ApplicationHolder(Object application) {
        this.application = application;
    }
}
