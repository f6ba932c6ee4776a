/*
 * Wraps a map so presets compare by their extra fields: equality and hash code follow the map's
 * contents, and toString shows them.
 */
package unnamed;

import java.util.Map;

/** A style preset's extra fields (StylePreset.extra): a JSON object's members as they came. */
public final class ExtraData {
    public final Map value;

    public ExtraData(Map value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExtraData && value.equals(((ExtraData) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ExtraData(value=" + value + ")";
    }
}
