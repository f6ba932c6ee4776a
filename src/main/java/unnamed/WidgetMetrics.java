/*
 * One static helper; a design 4 cells wide and 2 high gives 2.0.
 */
package unnamed;

/** Sizes of the widget kit's designs. */
public final class WidgetMetrics {
    /** Width over height of a design on the home grid (cells taken as square). */
    public static float aspectRatio(WidgetDefinition widget) {
        // A height below 1 counts as 1, so a zero height gives the width itself.
        return widget.width / (float) Math.max(1, widget.height);
    }
}
