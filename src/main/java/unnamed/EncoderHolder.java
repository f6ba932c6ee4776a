/*
 * Serialises an EventRecord to a stream in a fixed big-endian layout: a 4-byte kind, a 4-byte
 * length, then the payload bytes, flushing at the end.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes an EventRecord as bytes: its kind, the payload length, then the payload. */
public final class EncoderHolder {
    public static final EncoderHolder ENCODER = new EncoderHolder();

    public void encode(EventRecord record, OutputStream stream) throws IOException {
        DataOutputStream out = new DataOutputStream(stream);
        // A null payload is written as length 0 with no bytes, so a reader always finds a length
        // field.
        byte[] data = record.data != null ? record.data : new byte[0];
        out.writeInt(record.kind);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }
}
