/*
 * Stands in for a JSON adapter that is not yet built and forwards reads and writes to delegate
 * once it is set.
 */
package unnamed;

import java.io.IOException;

/**
 * Stands for an adapter still being made (a type that refers to itself); once delegate is set,
 * reads and writes go to it.
 */
public final class FutureAdapter extends JsonAdapter {
    public JsonAdapter delegate;

    /**
     * Any read or write before delegate is assigned throws IllegalStateException instead of
     * failing later with a null pointer.
     */
    private JsonAdapter delegate() {
        if (this.delegate == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return this.delegate;
    }

    @Override
    public Object read(JsonInput in) throws java.net.MalformedURLException, java.net.UnknownHostException, StreamException2 {
        return delegate().read(in);
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        delegate().write(out, value);
    }
}
