package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Buffer;
import okio.Options;
import okio.Source;

/** Buffered source of bytes that can also be read as a channel. */
public interface ResponseBodySource extends Source, ReadableByteChannel {
    /**
     * Lets callers reach the buffered bytes without reading from the source.
     */
    Buffer buffer();

    /**
     * Returns whether at least byteCount bytes could be buffered.
     */
    boolean request(long byteCount);

    int select(Options selectOptions);

    byte[] readByteArray();

    String readString(Charset charset);

    InputStream inputStream();
}
