/*
 * Writer that appends all text into an in-memory StringBuilder. toString returns the text so far,
 * and close and flush do nothing, so the writer stays usable after close.
 */
package unnamed;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter extends Writer implements Serializable {
    public final StringBuilder builder;

    public StringBuilderWriter() {
        // Starts with capacity 4; the builder grows as text is appended.
        this.builder = new StringBuilder(4);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String toString() {
        return this.builder.toString();
    }

    @Override
    public final void write(String str) {
        // A null string is ignored here, whereas append(CharSequence) with null adds the text
        // "null", as StringBuilder does.
        if (str != null) {
            this.builder.append(str);
        }
    }

    @Override
    public final Writer append(char value) {
        this.builder.append(value);
        return this;
    }

    @Override
    public final Writer append(CharSequence value) {
        this.builder.append(value);
        return this;
    }

    @Override
    public final Writer append(CharSequence value, int start, int end) {
        StringBuilder sb = this.builder;
        sb.append(value, start, end);
        return this;
    }

    @Override
    public final void write(char[] value, int offset, int count) {
        // A null array is ignored. StringBuilder checks offset and count itself and throws on an
        // out-of-range slice.
        if (value != null) {
            this.builder.append(value, offset, count);
        }
    }
}
