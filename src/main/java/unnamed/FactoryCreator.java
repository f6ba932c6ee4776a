/*
 * Single-method interface that returns an untyped factory object, which callers cast.
 */
package unnamed;

/** Makes a factory. */
public interface FactoryCreator {
    Object createFactory();
}
