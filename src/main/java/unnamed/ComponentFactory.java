/*
 * Two final fields; for kind 0, the held value is the instance itself.
 */
package unnamed;

/** Makes a component's instance; kind 0 gives the value it was built with. */
public final class ComponentFactory {
    public final Object value;
    public final byte kind;

    public ComponentFactory(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
