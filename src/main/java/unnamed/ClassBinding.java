/*
 * Immutable pairing of a Class with the TypeBinder supplied for it.
 */
package unnamed;

public final class ClassBinding {
    public final TypeBinder binder;
    public final Class type;

    public ClassBinding(Class cls, TypeBinder typeBinder) {
        this.binder = typeBinder;
        this.type = cls;
    }
}
