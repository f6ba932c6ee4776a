/*
 * Decorates a JsonAdapter. Reading checks the next token first and turns a JSON null into a Java
 * null, otherwise delegating. Writing sends a Java null straight to nullValue, so the delegate
 * never handles null in either direction.
 */
package unnamed;

import java.io.IOException;

/** Wraps an adapter so that JSON null reads as null and null writes as JSON null. */
public final class NullSafeAdapter extends JsonAdapter {
    public final JsonAdapter delegate;

    public NullSafeAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonInput in) throws java.net.MalformedURLException, java.net.UnknownHostException, StreamException2 {
        try {
            // A peeked token of 9 is consumed with nextNull, so the stream moves past it before
            // null is returned.
            if (in.peek() == 9) {
                in.nextNull();
                return null;
            }
        } catch (StreamException2 | java.net.MalformedURLException | java.net.UnknownHostException e) {
            // The declared exception types are rethrown unchanged. Any other IOException from peek
            // or nextNull is wrapped in Gson's unchecked JsonIOException, because read does not
            // declare plain IOException.
            throw e;
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        // This call sits outside the try, so exceptions from the delegate pass through unwrapped.
        return this.delegate.read(in);
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            this.delegate.write(out, value);
        }
    }
}
