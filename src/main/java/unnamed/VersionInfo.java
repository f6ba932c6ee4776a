/*
 * Pairs two strings, a name and a version, both final and set once at construction.
 */
package unnamed;

/** A library's name and version, contributed as a component. */
public final class VersionInfo {
    public final String name;
    public final String version;

    public VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
