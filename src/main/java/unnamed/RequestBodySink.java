/*
 * Wraps the sink a request body is written to. Writes, flushes and closes go to the delegate,
 * bytes are counted after each successful write, and the first failure or a clean close reports
 * completion to the exchange once.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/** The request side of an exchange: counts the bytes written and tells the exchange once when closed or failed. */
public final class RequestBodySink extends ForwardingSink {
    public final ActionHandler exchange;
    public long bytesWritten;
    public boolean completed;
    public boolean closed;

    public RequestBodySink(ActionHandler exchange, Sink delegate) {
        super(delegate);
        this.exchange = exchange;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Writing after close throws at once without reaching the delegate.
        if (closed) throw new IllegalStateException("closed");
        try {
            super.write(source, byteCount);
            // Counted only after the delegate accepted the bytes, so a failed write adds nothing.
            bytesWritten += byteCount;
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            super.flush();
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        // Set before closing the delegate, so a repeated close returns at once even if the first
        // one threw.
        closed = true;
        try {
            super.close();
        } catch (IOException e) {
            throw complete(e);
        }
        // Reached only when the delegate closed cleanly; a null error tells the exchange that the
        // body ended normally.
        complete(null);
    }

    // Flag 4 leaves the response side as it is.
    private IOException complete(IOException e) {
        // Later calls return the given error unchanged, so the exchange hears of completion at
        // most once.
        if (completed) return e;
        completed = true;
        return ActionHandler.closeWithFlags(exchange, false, e, 4);
    }
}
