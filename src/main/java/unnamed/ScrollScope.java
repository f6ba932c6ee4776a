/*
 * A pixel delta goes in and the consumed amount comes out; the difference is what was left
 * unscrolled.
 */
package unnamed;

/** Scrolls a container by pixels and gives the part it consumed. */
public interface ScrollScope {
    float scrollBy(float pixels);
}
