/*
 * Pairs a JSON object of widget values with a kind byte naming which override role they play; both
 * are fixed at construction.
 */
package unnamed;

import kotlinx.serialization.json.JsonObject;

/**
 * Widget values a render lays over the values it is given (WidgetPreviewRenderer.render's options);
 * kind 1: the profile editor's edits, over the widget's saved values.
 */
public final class OptionsHolder {
    public final JsonObject values;
    public final byte kind;

    public OptionsHolder(JsonObject values, byte kind) {
        this.values = values;
        this.kind = kind;
    }
}
