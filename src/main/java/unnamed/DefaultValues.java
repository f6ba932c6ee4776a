/*
 * Holds shared constant defaults: float sizes for text, padding, corner radius and border width,
 * default brush and shape references, and long values packed with ListUtil helpers.
 */
package unnamed;

public abstract class DefaultValues {
    public static final long dimAlpha = ListUtil.packFloatWithLong(0.1f, 4294967296L);
    public static final byte defaultAlpha = 5;
    public static final BrushSpec defaultBrush = AppHelper.defaultBrush;
    public static final ShapeSpec defaultShape = ShapeSpec.DEFAULT;
    public static final float smallTextSize = 12.0f;
    public static final float paddingSmall = 8.0f;
    public static final float paddingLarge = 24.0f;
    public static final float cornerRadius = 8.0f;
    public static final float borderWidth = 1.0f;
    public static final long shortDuration = ListUtil.packIntToLong(14);
    public static final long longDuration = ListUtil.packIntToLong(20);
}
