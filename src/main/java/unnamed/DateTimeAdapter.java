/*
 * Converts between JSON objects and either a LocalDateTime or an OffsetTime, choosing by kind.
 * Each value is split into two parts, and one of the two delegate adapters reads and writes each
 * part, so the part formats live in those adapters. Reading accepts the two members in any order
 * and skips any others. Writing emits them in a fixed order.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

// kind 0: LocalDateTime from a date and a time adapter.
// Otherwise: OffsetTime, where dateAdapter handles the time and timeAdapter the offset.
public final class DateTimeAdapter extends JsonAdapter {
    public final byte kind;
    public final JsonAdapter dateAdapter;
    public final JsonAdapter timeAdapter;

    /**
     * The byte argument becomes kind, and read and write only test whether it is zero.
     */
    public DateTimeAdapter(JsonAdapter dateAdapter, JsonAdapter timeAdapter, byte type) {
        this.kind = type;
        this.dateAdapter = dateAdapter;
        this.timeAdapter = timeAdapter;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonReadException {
        if (kind != 0) {
            reader.beginObject();
            ZoneOffset offset = null;
            LocalTime time = null;
            // Name/value pairs are consumed until peek returns 4. A repeated name overwrites the
            // earlier value, and unknown names are skipped so extra members do not fail the read.
            while (reader.peek() != 4) {
                String name = reader.nextName();
                if (name.equals("time")) {
                    time = (LocalTime) dateAdapter.read(reader);
                } else if (name.equals("offset")) {
                    offset = (ZoneOffset) timeAdapter.read(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // A member absent from the object leaves its local null; checkNonNull receives the
            // member name and reader for that case before OffsetTime.of is reached.
            JsonUtils.checkNonNull(time, "time", reader);
            JsonUtils.checkNonNull(offset, "offset", reader);
            return OffsetTime.of(time, offset);
        } else {
            reader.beginObject();
            LocalDate date = null;
            LocalTime time = null;
            while (reader.peek() != 4) {
                String name = reader.nextName();
                if (name.equals("date")) {
                    date = (LocalDate) dateAdapter.read(reader);
                } else if (name.equals("time")) {
                    time = (LocalTime) timeAdapter.read(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            JsonUtils.checkNonNull(date, "date", reader);
            JsonUtils.checkNonNull(time, "time", reader);
            return LocalDateTime.of(date, time);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // This kind test must agree with the one in read, since value is cast to the type the
        // branch expects; for example, an OffsetTime written with kind 0 throws
        // ClassCastException.
        if (kind != 0) {
            OffsetTime offsetTime = (OffsetTime) value;
            writer.beginObject();
            writer.name("time");
            dateAdapter.write(writer, offsetTime.toLocalTime());
            writer.name("offset");
            timeAdapter.write(writer, offsetTime.getOffset());
            writer.endObject();
        } else {
            LocalDateTime dateTime = (LocalDateTime) value;
            writer.beginObject();
            writer.name("date");
            dateAdapter.write(writer, dateTime.toLocalDate());
            writer.name("time");
            timeAdapter.write(writer, dateTime.toLocalTime());
            writer.endObject();
        }
    }
}
