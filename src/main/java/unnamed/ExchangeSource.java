/*
 * Wraps a response Source so the exchange learns exactly once that reading ended, whether by
 * reaching contentLength, by end of stream, by an I/O error or by close. read and close both go
 * through complete, and the completed flag makes it run only once. closed stops further reads.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The response side of an exchange: counts the bytes read against contentLength (-1 when unknown)
 * and tells the exchange once when the response is exhausted, closed or failed.
 */
public final class ExchangeSource extends ForwardingSource {
    public final ActionHandler exchange;
    public final long contentLength;
    // True for the raw stream of an upgraded socket rather than a response body.
    public final boolean socketStream;
    public long bytesReceived;
    public boolean completed;
    public boolean closed;

    public ExchangeSource(ActionHandler exchange, Source delegate, long contentLength, boolean socketStream) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
        this.socketStream = socketStream;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        long read;
        try {
            read = delegate().read(sink, byteCount);
        } catch (IOException e) {
            // complete hands back the exception to throw.
            throw complete(e);
        }
        if (read == -1L) {
            complete(null);
            return -1L;
        }
        long total = bytesReceived + read;
        // With contentLength 100 and 90 bytes already counted, a 20-byte read makes 110 and fails;
        // an unknown length (-1) is never checked.
        if (contentLength != -1L && total > contentLength) {
            throw complete(new ProtocolException("expected " + contentLength + " bytes but received " + total));
        }
        bytesReceived = total;
        // Reaching the declared length completes the exchange at once, before the caller ever
        // reads -1.
        if (total == contentLength) {
            complete(null);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        // The source is marked closed before the delegate closes, so a repeated close returns
        // early even if the first one threw.
        closed = true;
        try {
            super.close();
        } catch (IOException e) {
            throw complete(e);
        }
        complete(null);
    }

    // Flag 8 leaves the request side as it is.
    private IOException complete(IOException e) {
        if (completed) return e;
        completed = true;
        return ActionHandler.closeWithFlags(exchange, false, e, 8);
    }
}
