/*
 * Pairs an exit with its HoverEnter by holding that exact object.
 */
package unnamed;

/** Emitted when the hover that enter started ends. */
public final class HoverExit {
    public final HoverEnter enter;

    public HoverExit(HoverEnter enter) {
        this.enter = enter;
    }
}
