/*
 * Abstract base for a property's declared default; Value wraps a JSON element.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;

/**
 * The default value a settings property field declares (PropertyField.defaultValue); its
 * serializer is picked by subtype, so each kind of default is a subclass.
 */
public abstract class PropertyDefault {
    /** A default given as a JSON value (text, number or flag). */
    public static final class Value extends PropertyDefault {
        public final JsonElement value;

        public Value(JsonElement value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            // Two Values are equal when their JSON elements are equal, matching hashCode below, so
            // equal defaults compare and hash alike in sets and maps.
            return other instanceof Value && value.equals(((Value) other).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
