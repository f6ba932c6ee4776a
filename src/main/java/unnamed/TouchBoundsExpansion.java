package unnamed;

/**
 * Fixed expansion of 10 at start and end and 40 at top and bottom, layout-direction aware; every
 * instance is equal to every other.
 */
public final class TouchBoundsExpansion {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchBoundsExpansion)) {
            return false;
        }
        // Compares constants with themselves, so any two instances of this type are equal.
        if (DpValues.isEqual(10.0f, 10.0f) && DpValues.isEqual(40.0f, 40.0f) && DpValues.isEqual(10.0f, 10.0f) && DpValues.isEqual(40.0f, 40.0f)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from constants only, matching equals, so every instance hashes alike.
        return Boolean.hashCode(true) + ErrorLogger.mixHash(ErrorLogger.mixHash(ErrorLogger.mixHash(Float.hashCode(10.0f) * 31, 40.0f, 31), 10.0f, 31), 40.0f, 31);
    }

    @Override
    public final String toString() {
        String start = DpValues.toDisplayString(10.0f);
        String top = DpValues.toDisplayString(40.0f);
        String end = DpValues.toDisplayString(10.0f);
        String bottom = DpValues.toDisplayString(40.0f);
        return HashUtil.appendAndBuild(ErrorLogger.startBuilder("DpTouchBoundsExpansion(start=", start, ", top=", top, ", end="), end, ", bottom=", bottom,
                ", isLayoutDirectionAware=true)");
    }
}
