/*
 * Produces the text for one match of a date pattern: a quoted literal is returned as written, and
 * a run of one letter becomes a field of the held calendar, padded or named for the locale. The
 * hour letters use the two stored hour values instead of reading the calendar. The caller supplies
 * a MatchToken whose matcher has just matched a token and whose group 1 holds a quoted literal
 * when there is one.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class DatePatternFormatter implements Computation {
    public final Calendar calendar;

    public final Locale locale;

    /**
     * Hour of day, 0 to 23, used by 'H', 'K', 'k' and the AM/PM choice.
     */
    public final int hourOfDay;

    /**
     * Hour shown for 'h', taken as given with no change.
     */
    public final int hour12;

    public DatePatternFormatter(Calendar calendar, Locale locale, int hourOfDay, int hour12) {
    this.calendar = calendar;
    this.locale = locale;
    this.hourOfDay = hourOfDay;
    this.hour12 = hour12;
}

    @Override
    public final Object format(Object obj) {
        // getClass() is called only to throw a NullPointerException at once when the match is
        // null.
        MatchToken match = (MatchToken) obj;
    match.getClass();
    PatternLiteral quoted = match.groups . get(1);
    String result;
    if (quoted != null) {
        String literal = quoted . value;
        // An empty quoted literal stands for a doubled quote, so it yields a single "'".
        result = literal.length() != 0 ? literal : "'";
    }
         else {
        String token = match.matcher.group();
        token.getClass();
        // The run length chooses the padding width and whether a name or a number is produced.
        int count = token.length();
        Calendar cal = this . calendar;
        // Calendar field 2 is MONTH, which counts from zero.
        int month = cal.get(2);
        char letter = token.charAt(0);
           Locale loc = locale;
            // Four or more letters ask for the long name, e.g. "EEEE" gives the long weekday and
            // "EEE" the short one.
            String width = count >= 4 ? "long" : "short";
               int hour = hourOfDay;
        switch (letter) {
                case 'y':
                    int year = cal.get(1);
                    // Exactly two letters keep the last two digits, e.g. 2024 gives "24" and 2005
                    // gives "05"; any other count prints the full year.
                    if (count == 2) {
                        result = Bytes.zeroPad(year % 100, 2);
                    }
else {
                        result = String.valueOf(year);
                    }
                    break;
                    case 'd':
                        int day = cal.get(5);
                        result = DateTextUtils.pad(day, count);
                        break;
                    case 'K':
                        // 'K' counts 0 to 11, so 12 and 0 both give 0.
                        int hourMod12 = hour % 12;
                        result = DateTextUtils.pad(hourMod12, count);
                        break;
                    case 'h':
                        int hourOfHalfDay = hour12;
                        result = DateTextUtils.pad(hourOfHalfDay, count);
                        break;
                    case 'H':
                        int hour24 = hour;
                        result = DateTextUtils.pad(hour24, count);
                        break;
                    case 'k':
                        int hourFromOne = hourOfDay;
                        // 'k' counts 1 to 24, so midnight prints as 24.
                        if (hourFromOne == 0) hourFromOne = 24;
                        result = DateTextUtils.pad(hourFromOne, count);
                        break;
                    case 'm':
                        int minute = cal.get(12);
                        result = DateTextUtils.pad(minute, count);
                        break;
                    case 's':
                        int second = cal.get(13);
                        result = DateTextUtils.pad(second, count);
                        break;
                    case 'E':
                        String field = "weekday";
                        result = DateTextUtils.displayName(cal, field, width, loc);
                        break;
                    case 'a':
                        // Hours 0 to 11 are AM and 12 to 23 are PM.
                        result = hour < 12 ? "AM" : "PM";
                        break;
                    case 'M':
                    case 'L':
                        // Three or more letters give the month name; fewer give the number, so
                        // "MM" in March prints "03" after adding one to the zero-based month.
                        if (count >= 3) {
                            result = DateTextUtils.displayName(cal, "month", width, loc);
                            break;
                        }
                        else {
                            result = DateTextUtils.pad(month + 1, count);
                            break;
                        }
                    default:
                        // An unknown letter is returned unchanged.
                        result = token;
                }
            }
        return result;
    }
}
