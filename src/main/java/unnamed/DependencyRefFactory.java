/*
 * Describes one component dependency as a class plus a required flag; required builds the common
 * mandatory case.
 */
package unnamed;

/** A dependency of a component on an instance of type; required ones must be present. */
public final class DependencyRefFactory {
    public final Class<?> type;
    public final boolean required;

    public DependencyRefFactory(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    /**
     * Shorthand for a mandatory dependency on type.
     */
    public static DependencyRefFactory required(Class<?> type) {
        return new DependencyRefFactory(type, true);
    }
}
