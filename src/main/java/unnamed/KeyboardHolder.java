/*
 * Holds one controller reference, set at construction and never replaced.
 */
package unnamed;

/** Holds the keyboard controller of a text input. */
public final class KeyboardHolder {
    public final KeyboardController controller;

    public KeyboardHolder(KeyboardController controller) {
        this.controller = controller;
    }
}
