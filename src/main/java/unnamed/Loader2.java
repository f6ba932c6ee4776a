/*
 * A single-method factory; callers get the loader source as an untyped Object and must cast it.
 */
package unnamed;

/** Makes the source of an ad loader (a ResultSource). */
public interface Loader2 {
    Object createAdLoader();
}
