/*
 * A single getter that returns the requested component as Object, which callers cast.
 */
package unnamed;

/** Gives the component a factory asks for (ComponentFactory3 reads it with get()). */
public interface ComponentSource {
    Object get();
}
