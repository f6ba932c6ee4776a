/*
 * Immutable value object whose equals and hashCode cover all five fields, so faces compare by
 * content and can serve as hash keys.
 */
package unnamed;

/**
 * A watch face placed by the user: the design and its layout (device frame) and theme, and how
 * it shows (state, with idleSeconds before an IDLE face fades out).
 */
public final class WatchFace {
    public final String designId;
    public final String layoutId;
    public final String themeId;
    public final int idleSeconds;
    public final FaceState state;

    public WatchFace(String designId, String layoutId, String themeId, int idleSeconds, FaceState state) {
        this.designId = designId;
        this.layoutId = layoutId;
        this.themeId = themeId;
        this.idleSeconds = idleSeconds;
        this.state = state;
    }

    /** The design id as words, as in "neon_pulse" -> "neon pulse". */
    public final String title() {
        // Both underscores and hyphens become spaces and the ends are trimmed: "neon-pulse_v2"
        // gives "neon pulse v2".
        return designId == null ? "" : designId.replace('_', ' ').replace('-', ' ').trim();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchFace)) return false;
        WatchFace o = (WatchFace) other;
        // ObjectUtil.areEqual takes the ids, which may be null; idleSeconds and state are compared
        // with ==, so state is compared by reference.
        return ObjectUtil.areEqual(designId, o.designId) && ObjectUtil.areEqual(layoutId, o.layoutId)
                && ObjectUtil.areEqual(themeId, o.themeId) && idleSeconds == o.idleSeconds && state == o.state;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal faces get equal hashes; a null field counts as
        // 0.
        int result = designId != null ? designId.hashCode() : 0;
        result = result * 31 + (layoutId != null ? layoutId.hashCode() : 0);
        result = result * 31 + (themeId != null ? themeId.hashCode() : 0);
        result = result * 31 + idleSeconds;
        // Each step multiplies by 31 and adds the next field's hash; int overflow simply wraps
        // around.
        return result * 31 + (state != null ? state.hashCode() : 0);
    }
}
