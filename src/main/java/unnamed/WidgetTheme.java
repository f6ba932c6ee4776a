/*
 * Builds, once per render, the pixel text size and parsed colours that widget types draw with.
 */
package unnamed;

/**
 * The colours and text size a widget type draws with (DrawContext.theme), from the design's style:
 * text size in px (the style's font size in sp), text colour, accent (the shape colour, else red).
 */
public final class WidgetTheme {
    public final float textSize;
    public final int textColor;
    public final int accentColor;
    public final float density;

    public WidgetTheme(WidgetStyle style, float density, float fontScale) {
        // Font size is in sp: 14 at density 2.75 with font scale 1.15 gives about 44.3 px.
        this.textSize = style.fontSize * density * fontScale;
        this.textColor = WidgetPreviewRenderer.color(style.textColor, 0xFFFFFFFF);
        this.accentColor = WidgetPreviewRenderer.color(style.shapeBackgroundColor, 0xFFFF3030);
        this.density = density;
    }
}
