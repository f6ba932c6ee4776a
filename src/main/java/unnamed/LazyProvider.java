/*
 * A single-method interface, so a lambda can implement it; get returns an untyped Object that
 * callers cast.
 */
package unnamed;

/** Makes its value when asked for it. */
public interface LazyProvider {
    Object get();
}
