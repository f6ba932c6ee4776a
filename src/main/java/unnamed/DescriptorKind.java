/*
 * Holds a descriptor kind's name, which toString returns unchanged.
 */
package unnamed;

/** The kind of a described type (a class, a list, a primitive...), named by name. */
public class DescriptorKind {
    public final String name;

    public DescriptorKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
