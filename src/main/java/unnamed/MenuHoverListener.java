/*
 * Holds only the owning popup, typed Object, for the code that reacts to hover on its items.
 */
package unnamed;

/**
 * The item hover listener of a cascading menu popup; owner is the popup whose submenu levels it
 * closes and opens (DispatchRunnable8 kind 1).
 */
public final class MenuHoverListener {
    public final Object owner;

    public MenuHoverListener(Object owner) {
        this.owner = owner;
    }
}
