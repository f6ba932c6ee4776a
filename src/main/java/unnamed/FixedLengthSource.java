/*
 * Reads a body of known byte length from the wrapped source, never asking super.C for more than
 * remains and returning -1 once the count is used up. Reaching zero, in the constructor or after a
 * read, calls d(v22.p); an early end from super.C calls stream.b.d() and d(n92.f) and throws a
 * ProtocolException. close tries Timeouts.discardQuietly with 100 on unread bytes and takes the
 * same failure steps if it does not succeed.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;

public final class FixedLengthSource extends j92 {
    public final n92 stream;
    /**
     * Bytes still expected; each successful read subtracts its count.
     */
    public long bytesRemaining;

    public FixedLengthSource(n92 stream, ka2 url, long totalBytes) {
        super(stream, url);
        this.stream = stream;
        this.bytesRemaining = totalBytes;
        if (totalBytes == 0L) {
            d(v22.p);
        }
    }

    @Override
    public final long C(long byteCount, v00 sink) {
        try {
            if (byteCount >= 0) {
                if (q) {
                    ExceptionThrower.throwIllegalState("closed");
                    return 0;
                }
                long remaining = this.bytesRemaining;
                if (remaining == 0L) {
                    return -1L;
                }
                // Example: 10 remaining and byteCount 8192 asks super.C for 10; if it returns 6, 4
                // remain and the next read asks for at most 4.
                long delta = super.C(Math.min(remaining, byteCount), sink);
                if (delta == -1L) {
                    stream.b.d();
                    ProtocolException error = new ProtocolException("unexpected end of stream");
                    d(n92.f);
                    throw error;
                }
                this.bytesRemaining -= delta;
                if (bytesRemaining == 0) {
                    d(v22.p);
                }
                return delta;
            }
            ExceptionThrower.throwIllegalArgumentOf(ListUtil.concat("byteCount < 0: ", byteCount));
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        if (q) {
            return;
        }
        // Unread bytes left at close mean the body was not fully consumed.
        if (bytesRemaining != 0L) {
            TimeZone debtMs = Timeouts.defaultZone;
            boolean success = false;
            try {
                // Lets the IOException catch below compile.
                if (false) {
                    throw (IOException) null;
                }
                success = Timeouts.discardQuietly(this, 100);
            } catch (IOException ignored) {
            }
            if (!success) {
                stream.b.d();
                d(n92.f);
            }
        }
        q = true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
