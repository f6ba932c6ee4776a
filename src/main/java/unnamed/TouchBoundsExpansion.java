/*
 * A value type for a touch-bounds expansion fixed at 10 start, 40 top, 10 end and 40 bottom, and
 * aware of layout direction. equals accepts any TouchBoundsExpansion once its constant Dp
 * comparisons hold. hashCode folds the same four constants with multiplier 31 and adds
 * Boolean.hashCode(true). toString prints them as Dp strings.
 */
package unnamed;

public final class TouchBoundsExpansion {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchBoundsExpansion)) {
            return false;
        }
        if (Dp.equals(10.0f, 10.0f) && Dp.equals(40.0f, 40.0f) && Dp.equals(10.0f, 10.0f) && Dp.equals(40.0f, 40.0f)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + ErrorLogger.hashCombineInt(Float.hashCode(40.0f), ErrorLogger.hashCombineInt(Float.hashCode(10.0f), ErrorLogger.hashCombineInt(Float.hashCode(40.0f), Float.hashCode(10.0f) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String start = Dp.toDisplayString(10.0f);
        String top = Dp.toDisplayString(40.0f);
        String end = Dp.toDisplayString(10.0f);
        String bottom = Dp.toDisplayString(40.0f);
        return StringUtil.appendThreeAndBuild(ErrorLogger.startBuilder("DpTouchBoundsExpansion(start=", start, ", top=", top, ", end=").append(end), ", bottom=", bottom,
                ", isLayoutDirectionAware=true)");
    }
}
