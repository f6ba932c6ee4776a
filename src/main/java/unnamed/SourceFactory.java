/*
 * Implementations return a DataSource that reads from their byte buffer.
 */
package unnamed;

/** Makes a data source over a byte buffer. */
public interface SourceFactory {
    DataSource toByteBufferSource();
}
