/*
 * Closeable sink for values keyed by a field number, with one write method per value kind and
 * flush to push out any buffered output.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void writeNull(int fieldNumber);

    void writeString(int fieldNumber, String value);

    void writeBytes(int fieldNumber, byte[] value);

    void writeInt64(int fieldNumber, long value);

    void writeDouble(int fieldNumber, double value);

    void flush();
}
