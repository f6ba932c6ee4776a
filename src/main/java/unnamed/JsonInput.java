/*
 * A thin adapter that gives JSON adapter code a token API over Gson's JsonReader, with leniency
 * driven by one int field.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Token reader handed to a JsonAdapter, over Gson's JsonReader. peek gives the token as a number
 * from 1 (begin array) to 10 (end of document); 9 is null. strictness 1 reads leniently.
 */
public final class JsonInput {
    public final JsonReader reader;
    /**
     * Defaults to 2, which reads strictly; only 1 turns leniency on.
     */
    public int strictness = 2;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    public JsonInput(Reader in) {
        this(new JsonReader(in));
    }

    public final int peek() throws IOException {
        // Leniency is set again on every peek, so a change to strictness takes effect at the next
        // peek.
        this.reader.setLenient(this.strictness == 1);
        return this.reader.peek().ordinal() + 1;
    }

    public final void nextNull() throws IOException {
        this.reader.nextNull();
    }

    public final int nextInt() throws IOException {
        return this.reader.nextInt();
    }

    /** The JSON path of the value just read (previous true) or of the next value. */
    public final String path(boolean previous) {
        // getPreviousPath points at the value just consumed; getPath points at where the reader
        // stands now, which after a value is the next one.
        return previous ? this.reader.getPreviousPath() : this.reader.getPath();
    }
}
