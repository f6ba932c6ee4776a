/*
 * Wraps the version number the server returned, fixed once constructed.
 */
package unnamed;

/** The server's catalogue version, read from a changed version answer. */
public final class VersionAvailable {
    public final int version;

    public VersionAvailable(int version) {
        this.version = version;
    }
}
