/*
 * Value class that compares themes by id and palette together, so two themes with the same id but
 * different colours are unequal.
 */
package unnamed;

import java.util.List;

/** A colour theme of a watch face design: its id and palette colours ("#RRGGBB" texts). */
public final class DesignTheme {
    public final String id;
    public final List palette;

    public DesignTheme(String id, List palette) {
        this.id = id;
        this.palette = palette;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DesignTheme && ObjectUtil.areEqual(id, ((DesignTheme) other).id)
                && ObjectUtil.areEqual(palette, ((DesignTheme) other).palette);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, counting a null field as 0, so equal themes get
        // equal hashes.
        return (id != null ? id.hashCode() : 0) * 31 + (palette != null ? palette.hashCode() : 0);
    }
}
