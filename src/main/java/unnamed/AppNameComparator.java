/*
 * One Comparator class whose kind byte picks what it compares. The casts assume every element is
 * of the matching type; mixing types throws ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator chosen by kind: 8 orders byte arrays by length (ByteArrayPool), 29 orders files
 * oldest first by last-modified time (cache trimming deletes in this order).
 */
public final class AppNameComparator implements Comparator<Object> {
    public final byte kind;

    public AppNameComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 8:
                return Integer.compare(((byte[]) first).length, ((byte[]) second).length);
            case 29:
                return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
            // Any other kind fails on its first comparison, not at construction.
            default:
                throw new IllegalStateException("No comparison for kind " + kind);
        }
    }
}
