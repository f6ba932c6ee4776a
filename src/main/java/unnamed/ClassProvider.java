/*
 * Turns a ComponentSource into the component instance and returns it as a plain Object that the
 * caller casts.
 */
package unnamed;

/** Builds a registered component from its source (ClassRegistration holds one per class). */
public interface ClassProvider {
    Object resolve(ComponentSource key);
}
