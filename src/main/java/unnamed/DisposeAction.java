/*
 * Holds only the kind byte; nothing else is stored or run here.
 */
package unnamed;

/** What a popup effect returns to be run when it is disposed; kind says which (0: popup). */
public final class DisposeAction {
    public final byte kind;

    public DisposeAction(byte kind) {
        this.kind = kind;
    }
}
