/*
 * A single-method supplier. Callers must not assume they get the same instance across calls.
 */
package unnamed;

/** Gives an instance (the same or a new one, as the provider decides). */
public interface InstanceProvider {
    Object get();
}
