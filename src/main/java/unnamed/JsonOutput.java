/*
 * A thin adapter that gives JSON adapter code a token-writing API over Gson's JsonWriter. Settings
 * live in plain fields and are pushed to the writer by applySettings at the start of every write.
 * Each write method then writes one token and returns this, so calls can chain.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Token writer handed to a JsonAdapter, over Gson's JsonWriter. The settings fields (strictness 1
 * lenient, htmlSafe, serializeNulls, indent) are applied to it before each write.
 */
public final class JsonOutput {
    public final JsonWriter writer;
    /**
     * Defaults to 2, which writes strictly; only 1 is lenient.
     */
    public int strictness = 2;
    public boolean htmlSafe;
    /**
     * True by default, so object members with null values are written out rather than dropped.
     */
    public boolean serializeNulls = true;
    public NewlineIndent indent = NewlineIndent.EMPTY;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    /** Opening writes nothing yet, but may fail like any write to out. */
    public JsonOutput(Writer out) throws IOException {
        this(new JsonWriter(out));
        out.flush();
    }

    public final void setIndent(NewlineIndent indent) {
        // Only stored here; the writer picks it up at the next write.
        this.indent = indent;
    }

    public final void setStrictness(int strictness) {
        this.strictness = strictness;
    }

    public final void applySettings() {
        // Reapplied before each write, so a setter called between writes applies from the next
        // token on.
        this.writer.setLenient(this.strictness == 1);
        this.writer.setHtmlSafe(this.htmlSafe);
        this.writer.setSerializeNulls(this.serializeNulls);
        this.writer.setIndent(this.indent.indent);
    }

    public final JsonOutput nullValue() throws IOException {
        applySettings();
        this.writer.nullValue();
        return this;
    }

    public final JsonOutput value(long value) throws IOException {
        applySettings();
        this.writer.value(value);
        return this;
    }
}
