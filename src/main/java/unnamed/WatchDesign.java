/*
 * Bundles a design record with its parsed face and its resource folder. version is copied from the
 * record once, at construction, so later changes to the record do not reach it.
 */
package unnamed;

import java.io.File;

/**
 * A downloaded watch face design: its record (source), its parsed face XML (detail) and the
 * folder holding its resources; version is the record's.
 */
public final class WatchDesign {
    public final DesignDetail source;
    public final WatchFaceInfo detail;
    public final File folder;
    public final int version;

    public WatchDesign(DesignDetail source, WatchFaceInfo detail, File folder) {
        this.source = source;
        this.detail = detail;
        this.folder = folder;
        // Reading source.version here throws NullPointerException when source is null.
        this.version = source.version;
    }

    /** True once the face XML is parsed and the resources are on disk. */
    public final boolean isReady() {
        // isDirectory is checked on every call, so a design whose folder has been deleted stops
        // being ready.
        return detail != null && folder != null && folder.isDirectory();
    }
}
