/*
 * Immutable record of a kit widget design, built from a bitmask of the fields that were decoded.
 * The constructor checks the one required field and fills every absent field with its default. The
 * defaults are: name equal to widgetId, empty strings for text fields, 2 by 1 cells, empty
 * properties, WidgetStyle.DEFAULT, no layout, isResizable true, the other flags false, sortOrder 0
 * and version 1.
 */
package unnamed;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A design of the widget kit's catalogue (WidgetDefinitionSerializer): its id, name, type, category,
 * size in cells, properties, style and layout, and the flags the gallery reads (isPremium...).
 */
public final class WidgetDefinition {
    public static final StoreResponseSerializers Companion = new StoreResponseSerializers();
    public final String widgetId;
    public final String name;
    public final String type;
    public final String category;
    public final int width;
    public final int height;
    public final JsonObject properties;
    public final WidgetStyle style;
    public final JsonObject layout;
    public final String previewUrl;
    public final boolean isPremium;
    public final boolean isFeatured;
    public final boolean isResizable;
    public final boolean isDebug;
    public final int sortOrder;
    public final int version;
    public final String updatedAt;
    public final String createdAt;

    /** seen: bit n set when element n was read; widgetId is required, the others take their defaults. */
    public WidgetDefinition(int seen, String widgetId, String name, String type, String category, int width, int height, JsonObject properties, WidgetStyle style, JsonObject layout, String previewUrl, boolean isPremium, boolean isFeatured, boolean isResizable, boolean isDebug, int sortOrder, int version, String updatedAt, String createdAt) {
        // A missing widgetId throws before any field is set.
        if ((seen & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, WidgetDefinitionSerializer.INSTANCE.getDescriptor());
        }
        this.widgetId = widgetId;
        // Example: seen 49 (bits 1, 16 and 32), with width 4 and height 2, keeps those sizes and
        // widgetId. The design is named after widgetId and every other field takes its default.
        this.name = (seen & 2) == 0 ? widgetId : name;
        this.type = (seen & 4) == 0 ? "" : type;
        this.category = (seen & 8) == 0 ? "" : category;
        this.width = (seen & 16) == 0 ? 2 : width;
        this.height = (seen & 32) == 0 ? 1 : height;
        this.properties = (seen & 64) == 0 ? new JsonObject(java.util.Collections.emptyMap()) : properties;
        this.style = (seen & 128) == 0 ? WidgetStyle.DEFAULT : style;
        this.layout = (seen & 256) == 0 ? null : layout;
        this.previewUrl = (seen & 512) == 0 ? "" : previewUrl;
        this.isPremium = (seen & 1024) != 0 && isPremium;
        this.isFeatured = (seen & 2048) != 0 && isFeatured;
        // isResizable is the only flag that defaults to true; the other three need both their bit
        // and a true value.
        this.isResizable = (seen & 4096) == 0 || isResizable;
        this.isDebug = (seen & 8192) != 0 && isDebug;
        this.sortOrder = (seen & 16384) == 0 ? 0 : sortOrder;
        this.version = (seen & 32768) == 0 ? 1 : version;
        this.updatedAt = (seen & 65536) == 0 ? "" : updatedAt;
        this.createdAt = (seen & 131072) == 0 ? "" : createdAt;
    }
}
