/*
 * A DataSource that reads at most length bytes from an InputStream and tracks its position, while
 * the URI, headers, listeners and error checks are passed through to the wrapped source.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Reads at most length bytes from a stream; the wrapped source answers for its URI, headers,
 * listeners and errors (PolymorphicHolder.toByteBufferSource).
 */
public final class BoundedSource implements DataSource {
    public final InputStream input;
    public final int length;
    public final DataSource source;
    /**
     * The count of bytes read so far, starting at 0.
     */
    public int position;

    public BoundedSource(InputStream input, int length, DataSource source) {
        this.input = input;
        this.length = length;
        this.source = source;
    }

    @Override
    public void addTransferListener(TransferObserver observer) {
        source.addTransferListener(observer);
    }

    @Override
    public long open(DataRequest request) throws SourceOpenException {
        // Returns the bytes still left, without opening the wrapped source or reading the request.
        return length - position;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int left = length - position;
        // Once length bytes have been read, -1 is returned without touching the stream.
        if (left <= 0) {
            return -1;
        }
        // The request is capped at what remains: with length 10, position 8 and count 5, at most 2
        // bytes are read.
        int read = input.read(buffer, offset, Math.min(count, left));
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return source.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return source.getResponseHeaders();
    }

    @Override
    public void checkForErrors() throws SourceErrorException {
        source.checkForErrors();
    }
}
