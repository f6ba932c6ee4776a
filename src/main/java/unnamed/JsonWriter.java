/*
 * Writes one value as JSON by walking it recursively. Built-in shapes (null, strings, booleans,
 * numbers, enums, maps, collections, arrays) are written directly. Any other object is passed
 * through a converter, and the converter's result is written by the same method. Call write once
 * for the top-level value, then finish.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

/** Writes one value as JSON to out, with the converters of a JsonSettings. */
public final class JsonWriter {
    public final Writer out;
    public final android.util.JsonWriter json;
    public final Map<Class, Function> objectConverters;
    public final Map<Class, Function> valueConverters;
    public final Function fallback;
    public final boolean ignoreNullValues;

    public JsonWriter(Writer out, Map<Class, Function> objectConverters, Map<Class, Function> valueConverters,
            Function fallback, boolean ignoreNullValues) {
        this.out = out;
        // Every token goes through this android.util.JsonWriter, which wraps out.
        this.json = new android.util.JsonWriter(out);
        this.objectConverters = objectConverters;
        this.valueConverters = valueConverters;
        this.fallback = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The order of the checks matters. A Map or Collection is written by its built-in shape even
     * when a converter is registered for its class, and converters are looked up only for values
     * that fit no built-in shape.
     */
    public void write(Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Enum) {
            // Enums are written as their constant name, not their ordinal.
            json.value(((Enum) value).name());
        } else if (value instanceof Map) {
            json.beginObject();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Null entries are dropped only when ignoreNullValues is set; otherwise they are
                // written as JSON null.
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                // Keys are turned into strings with String.valueOf, so a null key is written as
                // the name "null" and the key 3 as "3".
                json.name(String.valueOf(entry.getKey()));
                write(entry.getValue());
            }
            json.endObject();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object item : (Collection) value) {
                write(item);
            }
            json.endArray();
        } else if (value.getClass().isArray()) {
            json.beginArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                write(Array.get(value, i));
            }
            json.endArray();
        } else if (objectConverters.containsKey(value.getClass())) {
            write(objectConverters.get(value.getClass()).apply(value));
        } else if (valueConverters.containsKey(value.getClass())) {
            write(valueConverters.get(value.getClass()).apply(value));
        } else {
            write(fallback.apply(value));
        }
    }

    /** Ends the document; out is flushed by the caller. */
    public void finish() throws IOException {
        // Flushes the android.util.JsonWriter's buffered output into out.
        json.flush();
    }
}
