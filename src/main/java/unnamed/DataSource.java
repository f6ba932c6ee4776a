/*
 * Describes a byte source used in order: open it with a DataRequest, read chunks into a buffer,
 * then ask for its URI, response headers or stopping error.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/** A source of media bytes that is opened for a request, read in chunks and can report errors. */
public interface DataSource {
    /**
     * Registers an observer that is told about this source's transfers.
     */
    void addTransferListener(TransferObserver observer);

    /** Opens the source for request; returns the number of bytes that can be read. */
    long open(DataRequest request) throws SourceOpenException;

    /**
     * Copies up to length bytes into buffer starting at offset and returns how many were read.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The URI the source reads from, after redirects; null when not open. */
    Uri getUri();

    Map getResponseHeaders();

    /** Throws the error that stopped the source, if any. */
    void checkForErrors() throws SourceErrorException;
}
