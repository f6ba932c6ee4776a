package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Token reader handed to a JsonAdapter, over Gson's JsonReader. peek gives the token as a number
 * from 1 (begin array) to 10 (end of document); 9 is null. Read failures come as JsonIOException.
 */
public final class JsonInput {
    public final JsonReader reader;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    public final int peek() {
        try {
            return this.reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final void nextNull() {
        try {
            this.reader.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final int nextInt() {
        try {
            return this.reader.nextInt();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /** The JSON path of the value just read (previous true) or of the next value. */
    public final String path(boolean previous) {
        return previous ? this.reader.getPreviousPath() : this.reader.getPath();
    }
}
