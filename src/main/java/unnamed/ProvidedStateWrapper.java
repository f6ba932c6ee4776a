/*
 * Immutable holder of a single ProvidedState.
 */
package unnamed;

/** Wraps the current ProvidedState of a provider (MenuActionListener.get). */
public final class ProvidedStateWrapper {
    public final ProvidedState state;

    public ProvidedStateWrapper(ProvidedState state) {
        this.state = state;
    }
}
