/*
 * Adapts an Appendable to the Writer API so android.util.JsonWriter can write into it. Flush and
 * close do nothing.
 */
package unnamed;

import java.io.Writer;

/** A Writer that appends to an Appendable (a StringBuilder for toJson). */
public final class JsonWriterSink extends Writer {
    public final Appendable target;
    public final byte kind;

    public JsonWriterSink(Appendable target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws java.io.IOException {
        // The char range is copied into a new String before it is appended.
        this.target.append(new String(chars, offset, length));
    }

    @Override
    public void write(int c) throws java.io.IOException {
        // The int is narrowed to char, so only its low 16 bits are kept.
        this.target.append((char) c);
    }

    /**
     * Nothing is buffered here, so there is nothing to flush. Closing leaves the target open.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
