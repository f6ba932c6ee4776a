/*
 * Immutable pair of grid dimensions with value equality. The plain constructor stores both values
 * as given, and the bitmask constructor puts 1 in for any dimension whose bit is clear.
 */
package unnamed;

/** Width and height of a grid, both defaulting to 1. */
public final class GridSize {
    public final int height;
    public final int width;

    public GridSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // seen0 flags which of width (bit 0) and height (bit 1) were given
    public GridSize(int seen0, int width, int height) {
        // Example: seen0 = 2 with width 5 and height 3 yields width 1 and height 3, because bit 0
        // is clear.
        if ((seen0 & 1) == 0) {
            this.width = 1;
        } else {
            this.width = width;
        }
        if ((seen0 & 2) == 0) {
            this.height = 1;
        } else {
            this.height = height;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridSize)) {
            return false;
        }
        GridSize other = (GridSize) obj;
        if (this.width != other.width) {
            return false;
        }
        return this.height == other.height;
    }

    @Override
    public final int hashCode() {
        // Example: width 2 and height 3 give 2 * 31 + 3 = 65, while width 3 and height 2 give 95,
        // so swapped dimensions hash differently.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return HashUtil.appendJoined(this.width,
                this.height,
                ", height=", ")", new StringBuilder("GridSize(width=")).toString();
    }
}
