/*
 * An immutable holder of the ServiceConfig it was built from; it adds no behaviour.
 */
package unnamed;

/** A service built around its ServiceConfig (MultiTypeHolder.get). */
public final class ServiceWrapper {
    public final ServiceConfig config;

    public ServiceWrapper(ServiceConfig config) {
        this.config = config;
    }
}
