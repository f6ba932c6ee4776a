/*
 * Single-method callback with no arguments or result, so a lambda fits it.
 */
package unnamed;

/** Run once a requested launcher change is done. */
public interface ActionCallback {
    void execute();
}
