/*
 * Value pair of a path and an int version, compared and hashed by both fields so equal configs
 * match in sets and maps; a null path is allowed.
 */
package unnamed;

/** Where a watch face design's face XML is (path in the design's folder) and its format version. */
public final class WffConfig {
    public final String path;
    public final int version;

    public WffConfig(String path, int version) {
        this.path = path;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WffConfig && ObjectUtil.areEqual(path, ((WffConfig) other).path)
                && version == ((WffConfig) other).version;
    }

    @Override
    public final int hashCode() {
        // A null path hashes as 0: path null with version 2 gives 0 * 31 + 2 = 2.
        return (path != null ? path.hashCode() : 0) * 31 + version;
    }

    @Override
    public final String toString() {
        return "WffConfig(path=" + path + ", version=" + version + ")";
    }
}
