/*
 * Immutable pair of a Class and a ClassProvider, both set in the constructor.
 */
package unnamed;

public final class ClassRegistration {
    public final Class type;

    public final ClassProvider provider;

    public ClassRegistration(Class type, ClassProvider classProvider) {
        this.type = type;
        this.provider = classProvider;
    }
}
