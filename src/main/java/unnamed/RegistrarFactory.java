/*
 * A factory that receives the container so it can resolve its own dependencies.
 */
package unnamed;

/** Builds a registered component from its dependencies. */
public interface RegistrarFactory {
    Object create(DependencyContainer container);
}
