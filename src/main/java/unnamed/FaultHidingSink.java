/*
 * Wraps a sink so no IOException leaves write, flush or close: each failure sets hasErrors and
 * calls onException instead.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * A sink that swallows write errors: after the first IOException, onException is told once and
 * later writes are dropped.
 */
public final class FaultHidingSink extends ForwardingSink {
    public final Function1 onException;
    public boolean hasErrors;

    public FaultHidingSink(Sink delegate, Function1 onException) {
        super(delegate);
        this.onException = onException;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasErrors) {
            // Skipping consumes the bytes, so the caller's buffer drains as if they had been
            // written.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            fail(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) return;
        try {
            super.flush();
        } catch (IOException e) {
            fail(e);
        }
    }

    @Override
    public void close() throws IOException {
        // Close always reaches the delegate, even after an earlier error, so the stream is still
        // released.
        try {
            super.close();
        } catch (IOException e) {
            fail(e);
        }
    }

    private void fail(IOException e) {
        // The flag is set before the callback runs, so writes made from inside the callback are
        // dropped.
        hasErrors = true;
        onException.invoke(e);
    }
}
