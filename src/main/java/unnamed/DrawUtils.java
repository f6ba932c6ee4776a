/*
 * Resolves default-argument masks for Event2 draw calls and then passes every argument, defaulted
 * or not, to the scope's own method.
 */
package unnamed;

/** Draw calls with defaults: each set bit of mask replaces that argument by its default. */
public final class DrawUtils {
    private DrawUtils() {
    }

    /** Mask bit 4: alpha defaults to 1; bit 8: style defaults to null (filled). */
    public static void drawOutline(Event2 scope, ShapeOutline outline, Fill fill, float alpha, Object style, int mask) {
        // Each set bit overwrites whatever the caller passed; for example, mask 12 forces alpha to
        // 1 and style to null.
        if ((mask & 4) != 0) {
            alpha = 1.0F;
        }
        if ((mask & 8) != 0) {
            style = null;
        }
        scope.drawOutline(outline, fill, alpha, style);
    }

    /**
     * Mask bit 2: topLeft defaults to 0; bit 4: size defaults to the scope's size; bit 8: alpha
     * defaults to 1; bit 16: style defaults to null (filled).
     */
    public static void drawRect(Event2 scope, Fill fill, long topLeft, long size, float alpha, Object style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        if ((mask & 4) != 0) {
            // The default size is read from the scope at call time; together with bit 2, the rect
            // covers the scope's whole current area.
            size = scope.getSize();
        }
        if ((mask & 8) != 0) {
            alpha = 1.0F;
        }
        if ((mask & 16) != 0) {
            style = null;
        }
        scope.drawRect(fill, topLeft, size, alpha, style);
    }
}
