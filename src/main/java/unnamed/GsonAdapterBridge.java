/*
 * Lets the JSON parser use Gson adapters. create looks up Gson's adapter for the requested type
 * and wraps it in a new bridge, whose read and write pass the parser's reader and writer straight
 * to that adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * The JSON parser's built-in adapters, taken from the Gson library: as a factory it hands out, for
 * any type, an adapter that reads and writes through Gson's own adapter for that type.
 */
public final class GsonAdapterBridge extends JsonAdapter implements AdapterFactory {
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonAdapterBridge(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public JsonAdapter create(JsonParser2 parser, TypeWrapper type) {
        return new GsonAdapterBridge(this.gson, this.gson.getAdapter(TypeToken.get(type.type)));
    }

    @Override
    public Object read(JsonInput in) {
        try {
            // The IOException is rethrown as Gson's unchecked JsonIOException, because read
            // declares no checked exception.
            return this.adapter.read(in.reader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        // The output's settings are applied before Gson writes to its writer.
        out.applySettings();
        this.adapter.write(out.writer, value);
    }
}
