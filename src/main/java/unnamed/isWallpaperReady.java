/*
 * A single-method callback, so a lambda or method reference can implement it.
 */
package unnamed;

/** Told the result of a request. */
public interface isWallpaperReady {
    void onResult(ResultPayload payload);
}
