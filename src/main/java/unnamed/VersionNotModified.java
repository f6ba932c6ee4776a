/*
 * A singleton: the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

/** The version answer was 304: the version known by its ETag still holds. */
public final class VersionNotModified {
    public static final VersionNotModified INSTANCE = new VersionNotModified();

    private VersionNotModified() {
    }
}
