package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Token writer handed to a JsonAdapter, over Gson's JsonWriter. */
public final class JsonOutput {
    public final JsonWriter writer;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    public final JsonOutput nullValue() throws IOException {
        this.writer.nullValue();
        return this;
    }

    public final JsonOutput value(long value) throws IOException {
        this.writer.value(value);
        return this;
    }
}
