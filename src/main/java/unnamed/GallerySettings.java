/*
 * Holds the style gallery previews use; a null style leaves each design in its own.
 */
package unnamed;

/** The widget gallery's settings: a style previews are drawn in instead of each design's own (null: their own). */
public final class GallerySettings {
    public final WidgetStyle previewStyle;

    public GallerySettings(WidgetStyle previewStyle) {
        this.previewStyle = previewStyle;
    }
}
