/*
 * Applies the output's settings, then has Gson's Streams write the tree to the output's writer;
 * the class is never instantiated.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;

import java.io.IOException;

/** Writes a JSON tree (JsonElement) to a JsonOutput. */
public final class GsonTypeAdapters {
    private GsonTypeAdapters() {
    }

    public static void write(JsonOutput out, JsonElement element) throws IOException {
        out.applySettings();
        Streams.write(element, out.writer);
    }
}
