/*
 * Holds one parameters object, set at construction and returned by getParameters.
 */
package unnamed;

/** A key whose parameters a PrimitiveCreator uses. */
public final class Dummy {
    public final Object parameters;

    public Dummy(Object parameters) {
        this.parameters = parameters;
    }

    public Object getParameters() {
        return parameters;
    }
}
