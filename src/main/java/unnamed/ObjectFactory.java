/*
 * Callers obtain objects through create, which yields a new instance on each call.
 */
package unnamed;

/** Makes a new instance each time create is called. */
public interface ObjectFactory {
    Object create();
}
