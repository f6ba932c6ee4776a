/*
 * Immutable pairing, so a component and its ScopeContext travel together as one value.
 */
package unnamed;

/** A component together with the scope it was bound to. */
public final class ComponentPair {
    public final Component component;
    public final ScopeContext scope;

    public ComponentPair(Component component, ScopeContext scope) {
        this.component = component;
        this.scope = scope;
    }
}
