/*
 * A single boolean query; each implementation decides what locked means.
 */
package unnamed;

/** Answers whether the thing it stands for is locked. */
public interface StateCheck {
    boolean isLocked();
}
