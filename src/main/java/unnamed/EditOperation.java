/*
 * Implementations change the given buffer directly and return nothing.
 */
package unnamed;

/** One edit command of the keyboard (commit, delete, set selection...), applied to a buffer. */
public interface EditOperation {
    void applyTo(EditBuffer buffer);
}
