/*
 * Exposes one read-only accessor through which callers obtain a state's current value.
 */
package unnamed;

/** A state whose current value is read through getValue(). */
public interface StateValue {
    Object getValue();
}
