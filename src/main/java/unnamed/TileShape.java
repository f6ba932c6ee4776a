package unnamed;

/**
 * Immutable description of a tile's shape. The angle is normalized to
 * {@code [0, 360)} and the fraction is clamped to {@code [0, 1]}.
 */
public final class TileShape
{
    public final float angle;

    public final float fraction;

    public final boolean isValid;

    public final int type;

    public final int variant;

    public TileShape(int type, int variant, float angle, float fraction, boolean isValid){
        this.type = type;
        this.variant = variant;
        // Adding 360 before the second modulo keeps negative inputs non-negative, e.g. -90 becomes
        // 270 rather than -90.
        this.angle = ((angle % 360f) + 360f) % 360f;
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        boolean ok;
        switch (type){
            case 1: ok = true;
                break;
            case 2:
            case 3:
            case 4:
                // Types 2 to 4 are valid with variant 1, or with variant 2 only when the caller
                // passed isValid; type 1 is always valid, and any other type never is.
                ok = variant == 1 || (variant == 2 && isValid);
                break;
            default: ok = false;
        }
        this.isValid = ok;
    }

    public boolean isCustom() {
        return type == 4;
    }

    public boolean isDefault() {
        return type == 0;
    }

    public boolean isMoving() {
        return type == 2 || type == 3;
    }

    /** Short key describing this shape; "d" for the default shape. */
    public String toKey() {
        if (type == 0) return "d";
        StringBuilder sb = new StringBuilder(16).append('s').append(type);
        sb.append(isValid ? 'n' : 'l');
        if (type == 4) {
            // Only type 4 encodes angle and fraction, e.g. angle 270 gives round(67.5)=68 and
            // fraction 0.5 gives 10, so the key is "s4n68i10" when valid.
            sb.append(Math.round(angle / 4.0f) % 90).append('i')
                    .append(Math.round(fraction * 20.0f));
        }
        return sb.toString();
    }
}
