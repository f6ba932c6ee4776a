/*
 * Reads and writes java.time values, and Calendar, as a JSON object of named long fields. The
 * constructor's names list gives the field order, and typeCode picks the target type. read fills a
 * long slot for each known name and then builds the value. write takes the same fields from the
 * value and emits them in names order, so the two methods must agree on slot order for each type
 * code.
 */
package unnamed;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class JavaTimeAdapter extends JsonAdapter {
    /**
     * Position i in this list names slot i of the long array used by both read and write.
     */
    public final List names;
    /**
     * Type codes 0 to 7 select Year, YearMonth, Duration, Instant, LocalDate, LocalTime, MonthDay
     * and Period. Any other value selects Calendar.
     */
    public final byte typeCode;

    public JavaTimeAdapter(String[] strArr, byte b) {
        super();
        this.typeCode = b;
        this.names = Arrays.asList(strArr);
    }

    @Override // unnamed.JsonAdapter
    public final Object read(JsonTokenReader reader) throws StreamException2 {
        // 9 is a null token
        if (reader.peekKind() == 9) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        List list = this.names;
        // A field absent from the input leaves its slot at 0. YearMonth or LocalDate then fail in
        // their of() factory, because month 0 is out of range.
        long[] jArr = new long[list.size()];
        // 4 ends the object
        while (reader.peekKind() != 4) {
            // Unknown names are skipped with their values. A name that appears twice keeps its
            // last value.
            int indexOf = list.indexOf(reader.nextName());
            if (indexOf >= 0) {
                jArr[indexOf] = reader.nextLong();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Math.toIntExact throws ArithmeticException for values outside int range. The of()
        // factories throw DateTimeException for out-of-range fields. For example, LocalTime slots
        // 13, 5, 0, 0 give 13:05.
        switch (this.typeCode) {
            case 0:
                return Year.of(Math.toIntExact(jArr[0]));
            case 1:
                return YearMonth.of(Math.toIntExact(jArr[0]), Math.toIntExact(jArr[1]));
            case 2:
                // ofSeconds normalizes the nanos, so a written pair of -1 and 500000000 reads back
                // as a Duration of minus half a second.
                return Duration.ofSeconds(jArr[0], jArr[1]);
            case 3:
                return Instant.ofEpochSecond(jArr[0], jArr[1]);
            case 4:
                return LocalDate.of(Math.toIntExact(jArr[0]), Math.toIntExact(jArr[1]), Math.toIntExact(jArr[2]));
            case 5:
                return LocalTime.of(Math.toIntExact(jArr[0]), Math.toIntExact(jArr[1]), Math.toIntExact(jArr[2]), Math.toIntExact(jArr[3]));
            case 6:
                return MonthDay.of(Math.toIntExact(jArr[0]), Math.toIntExact(jArr[1]));
            case 7:
                return Period.of(Math.toIntExact(jArr[0]), Math.toIntExact(jArr[1]), Math.toIntExact(jArr[2]));
            default:
                // The month slot is passed straight through. It is zero-based because write stores
                // Calendar.MONTH, so the round trip keeps the same month.
                return new GregorianCalendar(NumberUtils.toInt(jArr[0]), NumberUtils.toInt(jArr[1]), NumberUtils.toInt(jArr[2]), NumberUtils.toInt(jArr[3]), NumberUtils.toInt(jArr[4]), NumberUtils.toInt(jArr[5]));
        }
    }

    @Override // unnamed.JsonAdapter
    public final void write(JsonTokenWriter writer, Object obj) throws IOException {
        long[] jArr;
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        switch (this.typeCode) {
            case 0:
                // Each case fills the array in the same slot order that read expects for that type
                // code.
                jArr = new long[]{(long) ((Year) obj).getValue()};
                break;
            case 1:
                YearMonth yearMonth = (YearMonth) obj;
                jArr = new long[]{(long) yearMonth.getYear(), (long) yearMonth.getMonthValue()};
                break;
            case 2:
                Duration duration = (Duration) obj;
                jArr = new long[]{duration.getSeconds(), (long) duration.getNano()};
                break;
            case 3:
                Instant instant = (Instant) obj;
                jArr = new long[]{instant.getEpochSecond(), (long) instant.getNano()};
                break;
            case 4:
                LocalDate localDate = (LocalDate) obj;
                jArr = new long[]{(long) localDate.getYear(), (long) localDate.getMonthValue(), (long) localDate.getDayOfMonth()};
                break;
            case 5:
                LocalTime localTime = (LocalTime) obj;
                jArr = new long[]{(long) localTime.getHour(), (long) localTime.getMinute(), (long) localTime.getSecond(), (long) localTime.getNano()};
                break;
            case 6:
                MonthDay monthDay = (MonthDay) obj;
                jArr = new long[]{(long) monthDay.getMonthValue(), (long) monthDay.getDayOfMonth()};
                break;
            case 7:
                Period period = (Period) obj;
                jArr = new long[]{(long) period.getYears(), (long) period.getMonths(), (long) period.getDays()};
                break;
            default:
                Calendar calendar = (Calendar) obj;
                // Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH (zero-based),
                // DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND.
                jArr = new long[]{(long) calendar.get(1), (long) calendar.get(2), (long) calendar.get(5), (long) calendar.get(11), (long) calendar.get(12), (long) calendar.get(13)};
                break;
        }
        // This loop runs over names.size(). The names list must therefore have exactly as many
        // entries as the array built for the type, for example six for Calendar, or indexing goes
        // out of bounds.
        for (int i = 0; i < this.names.size(); i++) {
            writer.name((String) this.names.get(i));
            writer.value(jArr[i]);
        }
        writer.endObject();
    }
}
