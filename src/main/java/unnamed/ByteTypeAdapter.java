/*
 * Converts JSON numbers to and from Byte values. Reading narrows an int to a byte after a range
 * check, and writing emits a Number's byteValue or a JSON null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

/**
 * Reads and writes byte values; ints from -128 to 255 are accepted when reading.
 */
public class ByteTypeAdapter extends JsonAdapter {

    public ByteTypeAdapter() {
        super();
    }

    @Override
    final public Object read(JsonInput delay) {
        try {
        if (delay.peek() == 9) { // 9 - null
            delay.nextNull();
            return null;
        }
            // Values from 128 to 255 pass the check and wrap on the cast, so 200 reads as -56.
            final int postId = delay.nextInt();
            if (postId > 255 || postId < -128) {
                throw new JsonSyntaxException("Lossy conversion from " + postId + " to byte; " +
                        "at path " + delay.path(true));
            }
            return (byte) postId;
        } catch (final NumberFormatException e) {
            throw new JsonSyntaxException(e);
        } catch (final IOException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    final public void write(final JsonOutput readToEnd, final Object out) throws IOException {
        final Number value = (Number) out;
        if (value == null) {
            readToEnd.nullValue();
        } else {
            // byteValue narrows without a range check, so 300 is written as 44.
            readToEnd.value(value.byteValue());
        }
    }

}
